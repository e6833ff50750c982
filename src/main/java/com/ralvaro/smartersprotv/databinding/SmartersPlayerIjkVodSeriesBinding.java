/*
 * Binds the views of the R.layout.smarters_player_ijk_vod_series screen into one holder, with one
 * public final field per view, so callers reach each control without repeating id lookups. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing tree to bind,
 * and both paths end in bind. bind looks up each required id in a fixed order, casts the result to
 * its widget type, and calls the private constructor only when every lookup succeeds. The
 * constructor copies the references into the fields. The first id whose lookup returns null stops
 * the chain and is named in the thrown NullPointerException. Two included layouts are wrapped in
 * their own binding classes on the way.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.player.SmartersPlayerIJKCore;

import views.ViewFinder;

/**
 * Every field is final and set once in the private constructor, so an instance always reflects the
 * one view tree it was built from. To bind a fresh tree, create a new instance through inflate or
 * bind rather than reusing an old one.
 */
public final class SmartersPlayerIjkVodSeriesBinding {
    /**
     * The view passed to bind, cast to LinearLayout. bind does that cast inside its first null
     * check, so a root of another type fails with ClassCastException once the aspect-ratio text
     * has been found.
     */
    private final LinearLayout rootView;

    public final TextView appAspectRatioText;
    /**
     * No lookup by its own id fills this field. bind passes the root layout into this slot, so
     * appVideoBox and getRootLayout() return the same object, and a change made through either one
     * affects the whole screen.
     */
    public final LinearLayout appVideoBox;
    public final ProgressBar appVideoLoading;
    public final LinearLayout appVideoStatus;
    public final TextView appVideoStatusText;
    /**
     * A nested binding built from the included popup view. The child views of that popup are
     * resolved inside AutoPlayPopupLayoutBinding.bind, not by this class.
     */
    public final AutoPlayPopupLayoutBinding autoPlayPopupLayout;
    public final MediaRouteButton castButton;
    public final FrameLayout flSeekLeft;
    public final FrameLayout flSeekRight;
    public final Guideline guidelineCenter;
    public final SeekBar hpSeekbar;
    public final TableLayout hudView;
    public final ImageView iconAudioTrack;
    public final ImageView ivAudioSubtitleTrack;
    public final ImageView ivBack;
    public final ImageView ivBackEpisodes;
    public final ImageView ivBackSettings;
    public final ImageView ivHpLock;
    public final ImageView ivHpPlayFromBeginning;
    public final ImageView ivMoviePosterBox;
    public final ImageView ivMovieTitleImage;
    public final ImageView ivNetworkSpeed;
    public final ImageView ivPause;
    public final ImageView ivPlay;
    public final ImageView ivPlayback;
    public final ImageView ivUnlockButton;
    public final LinearLayout llAspectRatio;
    public final LinearLayout llAudioSubtitleSettings;
    public final LinearLayout llAudioSubtitleSettingsClick;
    public final LinearLayout llBack;
    public final LinearLayout llBackClick;
    public final LinearLayout llBrightness;
    public final LinearLayout llCastingToTv;
    public final LinearLayout llChromecastClick;
    public final LinearLayout llCrop;
    public final LinearLayout llEpisodes;
    public final LinearLayout llHpLockClick;
    public final LinearLayout llHpPlayFromBeginningClick;
    public final LinearLayout llNextEpisode;
    public final LinearLayout llPausePlay;
    public final LinearLayout llPlaybackSpeed;
    public final LinearLayout llPlayerFooter;
    public final LinearLayout llPlayerHeader;
    public final LinearLayout llPlayerHeaderFooter;
    public final LinearLayout llPlayerInnerIcons;
    public final LinearLayout llRestart;
    public final LinearLayout llScreenLocked;
    public final LinearLayout llVolume;
    /**
     * Typed as the app's SmartersPlayerIJKCore. bind casts the view with id mVideoView to this
     * class, so the XML element must be that class or a subclass.
     */
    public final SmartersPlayerIJKCore mVideoView;
    public final ConstraintLayout rlEpisodesBox;
    public final RelativeLayout rlMoviePosterBox;
    public final RelativeLayout rlSettingsBox;
    /**
     * bind casts to the DpadRecyclerView class from the dpadrecyclerview library, so a plain
     * RecyclerView in the XML would fail that cast.
     */
    public final DpadRecyclerView rvEpisodes;
    public final SeekBar sbBrightness;
    public final SeekBar sbVolume;
    /**
     * A second nested binding, built the same way as autoPlayPopupLayout from the view under
     * R.id.subtitle_layout.
     */
    public final HpSubtitleLayoutBinding subtitleLayout;
    public final TextView tvBrightness;
    public final TextView tvCastingStatusText;
    public final TextView tvCurrentSeason;
    public final TextView tvEndTime;
    public final TextView tvEpisodeName;
    public final TextView tvEpisodes;
    public final TextView tvNetworkSpeed;
    public final TextView tvSeekCountLeft;
    public final TextView tvSeekCountRight;
    public final TextView tvSeekLeft;
    public final TextView tvSeekRight;
    public final TextView tvSpeed;
    public final TextView tvStartTime;
    public final TextView tvVolume;
    /**
     * Held as a plain View with no cast in bind, so the XML may use any view class for this
     * element.
     */
    public final View viewDialogShadow;

    /**
     * Private, so the only route to an instance is bind, and bind reaches this call only after
     * every lookup is non-null. Parameter names mostly follow the layout ids while fields use
     * camel case. The assignments below map each parameter to its field, and that mapping is
     * positional from bind's call.
     */
    private SmartersPlayerIjkVodSeriesBinding(
        LinearLayout rootView
        , TextView ap_aspect_ratio_text
        , LinearLayout app_video_box
        , ProgressBar app_video_loading
        , LinearLayout app_video_status
        , TextView app_video_status_text
        , AutoPlayPopupLayoutBinding auto_play_popup
        , MediaRouteButton cast_button
        , FrameLayout fl_seek_left
        , FrameLayout fl_seek_right
        , Guideline guideline_center
        , SeekBar hpSeekbar
        , TableLayout hud_view
        , ImageView icon_audio_track
        , ImageView iv_audio_subtitle_track
        , ImageView iv_back
        , ImageView iv_back_episodes
        , ImageView iv_back_settings
        , ImageView iv_hp_lock
        , ImageView iv_hp_play_from_beginning
        , ImageView iv_movie_poster_box
        , ImageView iv_movie_title_image
        , ImageView iv_network_speed
        , ImageView ivPause
        , ImageView ivPlay
        , ImageView iv_playback
        , ImageView iv_unlock_button
        , LinearLayout llAspectRatio
        , LinearLayout llAudioSubtitleSettings
        , LinearLayout llAudioSubtitleSettingsClick
        , LinearLayout llBack
        , LinearLayout ll_back_click
        , LinearLayout llBrightness
        , LinearLayout llCastingToTv
        , LinearLayout ll_chromecast_click
        , LinearLayout llCrop
        , LinearLayout llEpisodes
        , LinearLayout llHpLockClick
        , LinearLayout llHpPlayFromBeginningClick
        , LinearLayout llNextEpisode
        , LinearLayout llPausePlay
        , LinearLayout llPlaybackSpeed
        , LinearLayout ll_player_footer
        , LinearLayout ll_player_header
        , LinearLayout llPlayerHeaderFooter
        , LinearLayout ll_player_inner_icons
        , LinearLayout llRestart
        , LinearLayout llScreenLocked
        , LinearLayout llVolume
        , SmartersPlayerIJKCore mVideoView
        , ConstraintLayout rlEpisodesBox
        , RelativeLayout rl_movie_poster_box
        , RelativeLayout rlSettingsBox
        , DpadRecyclerView rvEpisodes
        , SeekBar sbBrightness
        , SeekBar sbVolume
        , HpSubtitleLayoutBinding subtitle_layout
        , TextView tvBrightness
        , TextView tv_casting_status_text
        , TextView tv_current_season
        , TextView tv_end_time
        , TextView tv_episode_name
        , TextView tv_episodes
        , TextView tvNetworkSpeed
        , TextView tvSeekCountLeft
        , TextView tvSeekCountRight
        , TextView tvSeekLeft
        , TextView tvSeekRight
        , TextView tvSpeed
        , TextView tvStartTime
        , TextView tvVolume
        , View viewDialogShadow
    ) {
        // The root is stored in its own field, separate from appVideoBox, even though bind
        // supplies the same object for both.
        this.rootView = rootView;
        // The parameter spelled ap_aspect_ratio_text carries the view that bind found under
        // R.id.app_aspect_ratio_text.
        this.appAspectRatioText = ap_aspect_ratio_text;
        // Takes whatever bind passes as the third argument, which is the root layout itself.
        this.appVideoBox = app_video_box;
        this.appVideoLoading = app_video_loading;
        this.appVideoStatus = app_video_status;
        this.appVideoStatusText = app_video_status_text;
        this.autoPlayPopupLayout = auto_play_popup;
        this.castButton = cast_button;
        this.flSeekLeft = fl_seek_left;
        this.flSeekRight = fl_seek_right;
        this.guidelineCenter = guideline_center;
        this.hpSeekbar = hpSeekbar;
        this.hudView = hud_view;
        this.iconAudioTrack = icon_audio_track;
        this.ivAudioSubtitleTrack = iv_audio_subtitle_track;
        this.ivBack = iv_back;
        this.ivBackEpisodes = iv_back_episodes;
        this.ivBackSettings = iv_back_settings;
        this.ivHpLock = iv_hp_lock;
        this.ivHpPlayFromBeginning = iv_hp_play_from_beginning;
        this.ivMoviePosterBox = iv_movie_poster_box;
        this.ivMovieTitleImage = iv_movie_title_image;
        this.ivNetworkSpeed = iv_network_speed;
        this.ivPause = ivPause;
        this.ivPlay = ivPlay;
        this.ivPlayback = iv_playback;
        this.ivUnlockButton = iv_unlock_button;
        this.llAspectRatio = llAspectRatio;
        this.llAudioSubtitleSettings = llAudioSubtitleSettings;
        this.llAudioSubtitleSettingsClick = llAudioSubtitleSettingsClick;
        this.llBack = llBack;
        this.llBackClick = ll_back_click;
        this.llBrightness = llBrightness;
        this.llCastingToTv = llCastingToTv;
        this.llChromecastClick = ll_chromecast_click;
        this.llCrop = llCrop;
        this.llEpisodes = llEpisodes;
        this.llHpLockClick = llHpLockClick;
        this.llHpPlayFromBeginningClick = llHpPlayFromBeginningClick;
        this.llNextEpisode = llNextEpisode;
        this.llPausePlay = llPausePlay;
        this.llPlaybackSpeed = llPlaybackSpeed;
        this.llPlayerFooter = ll_player_footer;
        this.llPlayerHeader = ll_player_header;
        this.llPlayerHeaderFooter = llPlayerHeaderFooter;
        this.llPlayerInnerIcons = ll_player_inner_icons;
        this.llRestart = llRestart;
        this.llScreenLocked = llScreenLocked;
        this.llVolume = llVolume;
        this.mVideoView = mVideoView;
        this.rlEpisodesBox = rlEpisodesBox;
        this.rlMoviePosterBox = rl_movie_poster_box;
        this.rlSettingsBox = rlSettingsBox;
        this.rvEpisodes = rvEpisodes;
        this.sbBrightness = sbBrightness;
        this.sbVolume = sbVolume;
        this.subtitleLayout = subtitle_layout;
        this.tvBrightness = tvBrightness;
        this.tvCastingStatusText = tv_casting_status_text;
        this.tvCurrentSeason = tv_current_season;
        this.tvEndTime = tv_end_time;
        this.tvEpisodeName = tv_episode_name;
        this.tvEpisodes = tv_episodes;
        this.tvNetworkSpeed = tvNetworkSpeed;
        this.tvSeekCountLeft = tvSeekCountLeft;
        this.tvSeekCountRight = tvSeekCountRight;
        this.tvSeekLeft = tvSeekLeft;
        this.tvSeekRight = tvSeekRight;
        this.tvSpeed = tvSpeed;
        this.tvStartTime = tvStartTime;
        this.tvVolume = tvVolume;
        this.viewDialogShadow = viewDialogShadow;
    }

    /**
     * Returns the root with its concrete LinearLayout type, for callers that need layout-specific
     * methods.
     */
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * View-typed accessor for the same root. It delegates to getRootLayout, so both accessors
     * always return the identical instance.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater drops the XML
     * root's layout attributes, and whichever parent later adds the view supplies its own default
     * params.
     */
    public static SmartersPlayerIjkVodSeriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it if asked, then binds. Because the result comes from bind, a
     * layout that lacks any required id throws from this method as well.
     */
    public static SmartersPlayerIjkVodSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the inflated root rather than the parent. A
        // non-null parent is still used to build the root's layout params from its XML attributes.
        android.view.View root = inflater.inflate(R.layout.smarters_player_ijk_vod_series, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own root, which
        // bind must cast to LinearLayout. parent is dereferenced only when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so if bind throws, the inflated view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Every listed id must resolve under view to a view of the declared type. The nested if blocks
     * run in a fixed order, and the constructor is reached only when all lookups are non-null.
     * This works on a tree from any source, such as one an activity inflated itself, as long as
     * its root is a LinearLayout.
     */
    public static SmartersPlayerIjkVodSeriesBinding bind(View view) {
        // id is reassigned before every lookup. When a lookup fails, id therefore still holds the
        // id that failed, and the throw at the end reads it to name the missing view.
        int id = R.id.app_aspect_ratio_text
        ;
        // The cast runs before the null check. A view found with the wrong type throws
        // ClassCastException at once instead of the descriptive exception below. A null result
        // casts without error and is caught by the if.
        TextView ap_aspect_ratio_text = (TextView) ViewFinder.findChildViewById(view, id);
        // First gate. If the aspect-ratio text is absent, nothing else is looked up, and id still
        // holds R.id.app_aspect_ratio_text for the message.
        if (ap_aspect_ratio_text != null) {
        // the root layout doubles as the video box
        LinearLayout rootView = (LinearLayout)view;
            // The chain goes straight from the aspect-ratio text to the loading indicator.
            // R.id.app_video_box is not among the ids this method looks up.
            id = R.id.app_video_loading
        ;
        ProgressBar app_video_loading = (ProgressBar) ViewFinder.findChildViewById(view, id);
        if (app_video_loading != null) {
            id = R.id.app_video_status
        ;
        LinearLayout app_video_status = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (app_video_status != null) {
            id = R.id.app_video_status_text
        ;
        TextView app_video_status_text = (TextView) ViewFinder.findChildViewById(view, id);
        if (app_video_status_text != null) {
            id = R.id.auto_play_popup_layout
        ;
        // For an included layout, the lookup is kept as a plain View and wrapped only after the
        // null check. Anything AutoPlayPopupLayoutBinding.bind throws propagates out of this
        // method before the remaining lookups run.
        View auto_play_popup_ = ViewFinder.findChildViewById(view, id);
        if (auto_play_popup_ != null) {
        AutoPlayPopupLayoutBinding auto_play_popup = AutoPlayPopupLayoutBinding.bind(auto_play_popup_);
            id = R.id.cast_button
        ;
        MediaRouteButton cast_button = (MediaRouteButton) ViewFinder.findChildViewById(view, id);
        // MediaRouteButton comes from androidx.mediarouter, and the cast requires that class or a
        // subclass in the XML.
        if (cast_button != null) {
            id = R.id.fl_seek_left
        ;
        FrameLayout fl_seek_left = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (fl_seek_left != null) {
            id = R.id.fl_seek_right
        ;
        FrameLayout fl_seek_right = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (fl_seek_right != null) {
            id = R.id.guideline_center
        ;
        // A ConstraintLayout Guideline is still a required view here, so removing it from the XML
        // makes bind fail.
        Guideline guideline_center = (Guideline) ViewFinder.findChildViewById(view, id);
        if (guideline_center != null) {
            id = R.id.hp_seekbar
        ;
        // The local keeps the camel-case name while the id is hp_seekbar. Local names vary
        // throughout, but the constructor call matches arguments by position, not by name.
        SeekBar hpSeekbar = (SeekBar) ViewFinder.findChildViewById(view, id);
        if (hpSeekbar != null) {
            id = R.id.hud_view
        ;
        TableLayout hud_view = (TableLayout) ViewFinder.findChildViewById(view, id);
        if (hud_view != null) {
            id = R.id.icon_audio_track
        ;
        ImageView icon_audio_track = (ImageView) ViewFinder.findChildViewById(view, id);
        if (icon_audio_track != null) {
            id = R.id.iv_audio_subtitle_track
        ;
        ImageView iv_audio_subtitle_track = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_audio_subtitle_track != null) {
            id = R.id.iv_back
        ;
        ImageView iv_back = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_back != null) {
            id = R.id.iv_back_episodes
        ;
        ImageView iv_back_episodes = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_back_episodes != null) {
            id = R.id.iv_back_settings
        ;
        ImageView iv_back_settings = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_back_settings != null) {
            id = R.id.iv_hp_lock
        ;
        ImageView iv_hp_lock = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_hp_lock != null) {
            id = R.id.iv_hp_play_from_beginning
        ;
        ImageView iv_hp_play_from_beginning = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_hp_play_from_beginning != null) {
            id = R.id.iv_movie_poster_box
        ;
        ImageView iv_movie_poster_box = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_movie_poster_box != null) {
            id = R.id.iv_movie_title_image
        ;
        ImageView iv_movie_title_image = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_movie_title_image != null) {
            id = R.id.iv_network_speed
        ;
        ImageView iv_network_speed = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_network_speed != null) {
            id = R.id.iv_pause
        ;
        ImageView ivPause = (ImageView) ViewFinder.findChildViewById(view, id);
        if (ivPause != null) {
            id = R.id.iv_play
        ;
        ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, id);
        // Worked case: if the layout lacks iv_play, the lookup above returns null and this block
        // is skipped. Every enclosing block then falls through to the throw, which reports
        // R.id.iv_play because id was last set to it.
        if (ivPlay != null) {
            id = R.id.iv_playback
        ;
        ImageView iv_playback = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_playback != null) {
            id = R.id.iv_unlock_button
        ;
        ImageView iv_unlock_button = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv_unlock_button != null) {
            id = R.id.ll_aspect_ratio
        ;
        LinearLayout llAspectRatio = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (llAspectRatio != null) {
            id = R.id.ll_audio_subtitle_settings
        ;
        LinearLayout ll_audio_subtitle_settings = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_audio_subtitle_settings != null) {
            id = R.id.ll_audio_subtitle_settings_click
        ;
        LinearLayout ll_audio_subtitle_settings_click = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_audio_subtitle_settings_click != null) {
            id = R.id.ll_back
        ;
        LinearLayout ll_back = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_back != null) {
            id = R.id.ll_back_click
        ;
        LinearLayout ll_back_click = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_back_click != null) {
            id = R.id.ll_brightness
        ;
        LinearLayout ll_brightness = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_brightness != null) {
            id = R.id.ll_casting_to_tv
        ;
        LinearLayout ll_casting_to_tv = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_casting_to_tv != null) {
            id = R.id.ll_chromecast_click
        ;
        LinearLayout ll_chromecast_click = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_chromecast_click != null) {
            id = R.id.ll_crop
        ;
        LinearLayout llCrop = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (llCrop != null) {
            id = R.id.ll_episodes
        ;
        LinearLayout llEpisodes = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (llEpisodes != null) {
            id = R.id.ll_hp_lock_click
        ;
        LinearLayout ll_hp_lock_click = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_hp_lock_click != null) {
            id = R.id.ll_hp_play_from_beginning_click
        ;
        LinearLayout ll_hp_play_from_beginning_click = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_hp_play_from_beginning_click != null) {
            id = R.id.ll_next_episode
        ;
        LinearLayout ll_next_episode = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_next_episode != null) {
            id = R.id.ll_pause_play
        ;
        LinearLayout ll_pause_play = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_pause_play != null) {
            id = R.id.ll_playback_speed
        ;
        LinearLayout ll_playback_speed = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_playback_speed != null) {
            id = R.id.ll_player_footer
        ;
        LinearLayout ll_player_footer = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_player_footer != null) {
            id = R.id.ll_player_header
        ;
        LinearLayout ll_player_header = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_player_header != null) {
            id = R.id.ll_player_header_footer
        ;
        LinearLayout ll_player_header_footer = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_player_header_footer != null) {
            id = R.id.ll_player_inner_icons
        ;
        LinearLayout ll_player_inner_icons = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_player_inner_icons != null) {
            id = R.id.ll_restart
        ;
        LinearLayout ll_restart = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_restart != null) {
            id = R.id.ll_screen_locked
        ;
        LinearLayout ll_screen_locked = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_screen_locked != null) {
            id = R.id.ll_volume
        ;
        LinearLayout ll_volume = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (ll_volume != null) {
            id = R.id.mVideoView
        ;
        // Looked up by the id spelled mVideoView, unlike the snake-case ids around it. Renaming
        // either the XML id or this reference alone breaks the lookup.
        SmartersPlayerIJKCore mVideoView = (SmartersPlayerIJKCore) ViewFinder.findChildViewById(view, id);
        if (mVideoView != null) {
            id = R.id.rl_episodes_box
        ;
        // Cast to ConstraintLayout, unlike the RelativeLayout boxes looked up next, so each XML
        // element must match its own declared type.
        ConstraintLayout rl_episodes_box = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (rl_episodes_box != null) {
            id = R.id.rl_movie_poster_box
        ;
        RelativeLayout rl_movie_poster_box = (RelativeLayout) ViewFinder.findChildViewById(view, id);
        if (rl_movie_poster_box != null) {
            id = R.id.rl_settings_box
        ;
        RelativeLayout rl_settings_box = (RelativeLayout) ViewFinder.findChildViewById(view, id);
        if (rl_settings_box != null) {
            id = R.id.rv_episodes
        ;
        DpadRecyclerView rv_episodes = (DpadRecyclerView) ViewFinder.findChildViewById(view, id);
        if (rv_episodes != null) {
            id = R.id.sb_brightness
        ;
        SeekBar sb_brightness = (SeekBar) ViewFinder.findChildViewById(view, id);
        if (sb_brightness != null) {
            id = R.id.sb_volume
        ;
        SeekBar sb_volume = (SeekBar) ViewFinder.findChildViewById(view, id);
        if (sb_volume != null) {
            id = R.id.subtitle_layout
        ;
        // Second included layout, handled like the popup: non-null is checked on the raw View
        // before HpSubtitleLayoutBinding.bind wraps it.
        View subtitle_layout_ = ViewFinder.findChildViewById(view, id);
        if (subtitle_layout_ != null) {
        HpSubtitleLayoutBinding subtitle_layout = HpSubtitleLayoutBinding.bind(subtitle_layout_);
            id = R.id.tv_brightness
        ;
        TextView tvBrightness = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvBrightness != null) {
            id = R.id.tv_casting_status_text
        ;
        TextView tv_casting_status_text = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_casting_status_text != null) {
            id = R.id.tv_current_season
        ;
        TextView tv_current_season = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_current_season != null) {
            id = R.id.tv_end_time
        ;
        TextView tv_end_time = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_end_time != null) {
            id = R.id.tv_episode_name
        ;
        TextView tv_episode_name = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_episode_name != null) {
            id = R.id.tv_episodes
        ;
        TextView tv_episodes = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_episodes != null) {
            id = R.id.tv_network_speed
        ;
        TextView tv_network_speed = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_network_speed != null) {
            id = R.id.tv_seek_count_left
        ;
        TextView tvSeekCountLeft = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvSeekCountLeft != null) {
            id = R.id.tv_seek_count_right
        ;
        TextView tvSeekCountRight = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvSeekCountRight != null) {
            id = R.id.tv_seek_left
        ;
        TextView tvSeekLeft = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvSeekLeft != null) {
            id = R.id.tv_seek_right
        ;
        TextView tvSeekRight = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvSeekRight != null) {
            id = R.id.tv_speed
        ;
        TextView tv_speed = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_speed != null) {
            id = R.id.tv_start_time
        ;
        TextView tv_start_time = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_start_time != null) {
            id = R.id.tv_volume
        ;
        TextView tv_volume = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv_volume != null) {
            id = R.id.viewDialogShadow
        ;
        // Last lookup. As a plain View it needs no cast, and a non-null result here is the final
        // condition for building the binding.
        View viewDialogShadow = ViewFinder.findChildViewById(view, id);
        if (viewDialogShadow != null) {
            // Arguments are positional and must follow the constructor's parameter order. rootView
            // appears first and third, filling both the root slot and the app_video_box slot.
            // Swapping two arguments of the same type, such as two TextViews, would still compile
            // but would wire the wrong views into those fields.
            return new SmartersPlayerIjkVodSeriesBinding(rootView, ap_aspect_ratio_text, rootView, app_video_loading, app_video_status, app_video_status_text, auto_play_popup, cast_button, fl_seek_left, fl_seek_right, guideline_center, hpSeekbar, hud_view, icon_audio_track, iv_audio_subtitle_track, iv_back, iv_back_episodes, iv_back_settings, iv_hp_lock, iv_hp_play_from_beginning, iv_movie_poster_box, iv_movie_title_image, iv_network_speed, ivPause, ivPlay, iv_playback, iv_unlock_button, llAspectRatio, ll_audio_subtitle_settings, ll_audio_subtitle_settings_click, ll_back, ll_back_click, ll_brightness, ll_casting_to_tv, ll_chromecast_click, llCrop, llEpisodes, ll_hp_lock_click, ll_hp_play_from_beginning_click, ll_next_episode, ll_pause_play, ll_playback_speed, ll_player_footer, ll_player_header, ll_player_header_footer, ll_player_inner_icons, ll_restart, ll_screen_locked, ll_volume, mVideoView, rl_episodes_box, rl_movie_poster_box, rl_settings_box, rv_episodes, sb_brightness, sb_volume, subtitle_layout, tvBrightness, tv_casting_status_text, tv_current_season, tv_end_time, tv_episode_name, tv_episodes, tv_network_speed, tvSeekCountLeft, tvSeekCountRight, tvSeekLeft, tvSeekRight, tv_speed, tv_start_time, tv_volume, viewDialogShadow);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in id
        // into its full resource name; for example, a missing tv_volume is reported by the name of
        // R.id.tv_volume. getResourceName itself throws Resources.NotFoundException if those
        // resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
