/*
 * Holds typed references to the views of the fragment_profile layout so callers can reach each one
 * without searching the tree again. bind looks up a fixed list of resource ids under a given root
 * and casts each result to the field's type. It stops at the first id that yields null and throws
 * NullPointerException naming that id; only when every lookup succeeds does it call the private
 * constructor, which stores each reference in a public final field. The two inflate methods build
 * the tree from R.layout.fragment_profile, optionally add it to a parent, then pass it to bind.
 * The root is kept both as layoutRoot and privately as rootView, which getRootLayout and getRoot
 * return.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * The constructor is private, so instances come only from bind or inflate. The references never
 * change after construction, though the views they point to stay mutable.
 */
public final class FragmentProfileBinding {
    /**
     * First id that bind checks, so if this view is absent the exception names announcements_title
     * before any other id.
     */
    public final TextView announcementsTitle;
    public final ConstraintLayout clAnnouncements;
    public final ConstraintLayout clCatchup;
    public final ConstraintLayout clContainer;
    public final ConstraintLayout clMultiscreen;
    public final ConstraintLayout clProfileName;
    public final ConstraintLayout clRefreshContent;
    public final ConstraintLayout clSettings;
    public final ConstraintLayout clSwitchPlaylist;
    public final ConstraintLayout clTvGuide;
    /**
     * bind casts the view found under container_announcement_badge to LinearLayout; a view of
     * another type there fails with ClassCastException, not the missing-view exception.
     */
    public final LinearLayout containerAnnouncementBadge;
    public final LinearLayout containerVersion;
    public final TextView emptyAnnouncements;
    /**
     * emptyView1 through emptyView222 are typed as plain View, so bind applies no cast for them
     * and accepts any view type under their ids; only their absence fails.
     */
    public final View emptyView1;
    public final View emptyView11;
    public final View emptyView111;
    public final View emptyView2;
    public final View emptyView22;
    public final View emptyView222;
    /**
     * bind casts the view found under guideline_center to Guideline, so the layout must declare a
     * Guideline with that id.
     */
    public final Guideline guidelineCenter;
    public final ImageView ivAnnouncements;
    public final ImageView ivCatchup;
    public final ImageView ivGuide;
    public final ImageView ivMultiscreen;
    public final ImageView ivMyAccount;
    public final ImageView ivSettings;
    public final ImageView ivSwitchPlaylist;
    /**
     * Not looked up by id: bind casts the view passed to it, so this is the same object as
     * rootView.
     */
    public final ConstraintLayout layoutRoot;
    /**
     * bind casts the view under rv_announcements to DpadRecyclerView, so a plain RecyclerView with
     * that id would fail with ClassCastException.
     */
    public final DpadRecyclerView rvAnnouncements;
    /**
     * Cast in bind to ShimmerFrameLayout; like every other looked-up view it must be present or
     * bind throws.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView tvAnnouncements;
    public final TextView tvAnnouncementsCount;
    public final TextView tvCatchup;
    public final TextView tvGuide;
    public final TextView tvMultiscreen;
    public final TextView tvMyAccount;
    public final TextView tvProfileName;
    public final TextView tvSettings;
    public final TextView tvSwitchPlaylist;
    public final TextView tvVersion;
    /**
     * Private reference to the root, exposed through getRootLayout and getRoot; bind passes the
     * same reference it also stores in layoutRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * bind is the only caller shown. The first parameter becomes rootView and the rest go to the
     * fields of the same names. The parameter order must match the call in bind, so adding a view
     * means changing the field list, this signature and that call together.
     */
    private FragmentProfileBinding(
            ConstraintLayout rootView,
            TextView announcementsTitle,
            ConstraintLayout clAnnouncements,
            ConstraintLayout clCatchup,
            ConstraintLayout clContainer,
            ConstraintLayout clMultiscreen,
            ConstraintLayout clProfileName,
            ConstraintLayout clRefreshContent,
            ConstraintLayout clSettings,
            ConstraintLayout clSwitchPlaylist,
            ConstraintLayout clTvGuide,
            LinearLayout containerAnnouncementBadge,
            LinearLayout containerVersion,
            TextView emptyAnnouncements,
            View emptyView1,
            View emptyView11,
            View emptyView111,
            View emptyView2,
            View emptyView22,
            View emptyView222,
            Guideline guidelineCenter,
            ImageView ivAnnouncements,
            ImageView ivCatchup,
            ImageView ivGuide,
            ImageView ivMultiscreen,
            ImageView ivMyAccount,
            ImageView ivSettings,
            ImageView ivSwitchPlaylist,
            ConstraintLayout layoutRoot,
            DpadRecyclerView rvAnnouncements,
            ShimmerFrameLayout shimmerLayout,
            TextView tvAnnouncements,
            TextView tvAnnouncementsCount,
            TextView tvCatchup,
            TextView tvGuide,
            TextView tvMultiscreen,
            TextView tvMyAccount,
            TextView tvProfileName,
            TextView tvSettings,
            TextView tvSwitchPlaylist,
            TextView tvVersion) {
        // Plain assignments with no null checks; bind has already rejected every missing view
        // before it calls here.
        this.rootView = rootView;
        this.announcementsTitle = announcementsTitle;
        this.clAnnouncements = clAnnouncements;
        this.clCatchup = clCatchup;
        this.clContainer = clContainer;
        this.clMultiscreen = clMultiscreen;
        this.clProfileName = clProfileName;
        this.clRefreshContent = clRefreshContent;
        this.clSettings = clSettings;
        this.clSwitchPlaylist = clSwitchPlaylist;
        this.clTvGuide = clTvGuide;
        this.containerAnnouncementBadge = containerAnnouncementBadge;
        this.containerVersion = containerVersion;
        this.emptyAnnouncements = emptyAnnouncements;
        this.emptyView1 = emptyView1;
        this.emptyView11 = emptyView11;
        this.emptyView111 = emptyView111;
        this.emptyView2 = emptyView2;
        this.emptyView22 = emptyView22;
        this.emptyView222 = emptyView222;
        this.guidelineCenter = guidelineCenter;
        this.ivAnnouncements = ivAnnouncements;
        this.ivCatchup = ivCatchup;
        this.ivGuide = ivGuide;
        this.ivMultiscreen = ivMultiscreen;
        this.ivMyAccount = ivMyAccount;
        this.ivSettings = ivSettings;
        this.ivSwitchPlaylist = ivSwitchPlaylist;
        this.layoutRoot = layoutRoot;
        this.rvAnnouncements = rvAnnouncements;
        this.shimmerLayout = shimmerLayout;
        this.tvAnnouncements = tvAnnouncements;
        this.tvAnnouncementsCount = tvAnnouncementsCount;
        this.tvCatchup = tvCatchup;
        this.tvGuide = tvGuide;
        this.tvMultiscreen = tvMultiscreen;
        this.tvMyAccount = tvMyAccount;
        this.tvProfileName = tvProfileName;
        this.tvSettings = tvSettings;
        this.tvSwitchPlaylist = tvSwitchPlaylist;
        this.tvVersion = tvVersion;
    }

    /**
     * Builds a binding from an already inflated tree. Each nested level sets id, looks the view
     * up, and goes deeper only if the result is non-null. A null falls out of every enclosing if
     * to the throw at the end, where id still holds the failing id. For example, if cl_catchup is
     * absent, announcements_title and cl_announcements pass, id becomes R.id.cl_catchup, the
     * lookup returns null, and the message ends with that id's resource name. Lookups run in field
     * order, so the first missing view in that order is the one reported.
     */
    public static FragmentProfileBinding bind(View view) {
        // id is reassigned before every lookup so the final throw can name the last one tried.
        int id = R.id.announcements_title;
        // The cast runs before the null check. A found view of another type throws
        // ClassCastException here, while null casts without error and reaches the check.
        TextView announcementsTitle = (TextView) ViewFinder.findChildViewById(view, id);
        if (announcementsTitle != null) {
            id = R.id.cl_announcements;
            ConstraintLayout clAnnouncements = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clAnnouncements != null) {
                id = R.id.cl_catchup;
                ConstraintLayout clCatchup = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                if (clCatchup != null) {
                    id = R.id.cl_container;
                    ConstraintLayout clContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                    if (clContainer != null) {
                        id = R.id.cl_multiscreen;
                        ConstraintLayout clMultiscreen = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                        if (clMultiscreen != null) {
                            id = R.id.cl_profile_name;
                            ConstraintLayout clProfileName = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                            if (clProfileName != null) {
                                id = R.id.cl_refresh_content;
                                ConstraintLayout clRefreshContent = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                                if (clRefreshContent != null) {
                                    id = R.id.cl_settings;
                                    ConstraintLayout clSettings = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                                    if (clSettings != null) {
                                        id = R.id.cl_switch_playlist;
                                        ConstraintLayout clSwitchPlaylist = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                                        if (clSwitchPlaylist != null) {
                                            id = R.id.cl_tv_guide;
                                            ConstraintLayout clTvGuide = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                                            if (clTvGuide != null) {
                                                id = R.id.container_announcement_badge;
                                                LinearLayout containerAnnouncementBadge = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                if (containerAnnouncementBadge != null) {
                                                    id = R.id.container_version;
                                                    LinearLayout containerVersion = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                    if (containerVersion != null) {
                                                        id = R.id.empty_announcements;
                                                        TextView emptyAnnouncements = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if (emptyAnnouncements != null) {
                                                            id = R.id.empty_view_1;
                                                            // No cast here, so any view type under empty_view_1
                                                            // is accepted.
                                                            View emptyView1 = ViewFinder.findChildViewById(view, id);
                                                            if (emptyView1 != null) {
                                                                id = R.id.empty_view_11;
                                                                View emptyView11 = ViewFinder.findChildViewById(view, id);
                                                                if (emptyView11 != null) {
                                                                    id = R.id.empty_view_111;
                                                                    View emptyView111 = ViewFinder.findChildViewById(view, id);
                                                                    if (emptyView111 != null) {
                                                                        id = R.id.empty_view_2;
                                                                        View emptyView2 = ViewFinder.findChildViewById(view, id);
                                                                        if (emptyView2 != null) {
                                                                            id = R.id.empty_view_22;
                                                                            View emptyView22 = ViewFinder.findChildViewById(view, id);
                                                                            if (emptyView22 != null) {
                                                                                id = R.id.empty_view_222;
                                                                                View emptyView222 = ViewFinder.findChildViewById(view, id);
                                                                                if (emptyView222 != null) {
                                                                                    id = R.id.guideline_center;
                                                                                    // Guideline is a View subclass, so it is found like
                                                                                    // any other child even though it draws nothing.
                                                                                    Guideline guidelineCenter = (Guideline) ViewFinder.findChildViewById(view, id);
                                                                                    if (guidelineCenter != null) {
                                                                                        id = R.id.iv_announcements;
                                                                                        ImageView ivAnnouncements = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                        if (ivAnnouncements != null) {
                                                                                            id = R.id.iv_catchup;
                                                                                            ImageView ivCatchup = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                            if (ivCatchup != null) {
                                                                                                id = R.id.iv_guide;
                                                                                                ImageView ivGuide = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                                if (ivGuide != null) {
                                                                                                // The indentation stops growing from here, but each
                                                                                                // block still sits inside the previous null check,
                                                                                                // as the closing braces show.
                                                                                                id = R.id.iv_multiscreen;
                                                                                                ImageView ivMultiscreen = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                                if (ivMultiscreen != null) {
                                                                                                id = R.id.iv_my_account;
                                                                                                ImageView ivMyAccount = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                                if (ivMyAccount != null) {
                                                                                                id = R.id.iv_settings;
                                                                                                ImageView ivSettings = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                                if (ivSettings != null) {
                                                                                                id = R.id.iv_switch_playlist;
                                                                                                ImageView ivSwitchPlaylist = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                                if (ivSwitchPlaylist != null) {
                                                                                                // The root itself is cast, not searched for, so it
                                                                                                // must be a ConstraintLayout. Because this cast sits
                                                                                                // partway down the chain, a root of another type
                                                                                                // only throws ClassCastException after every earlier
                                                                                                // lookup has succeeded; an earlier missing view is
                                                                                                // reported first.
                                                                                                ConstraintLayout layoutRoot = (ConstraintLayout) view;
                                                                                                id = R.id.rv_announcements;
                                                                                                // Cast to DpadRecyclerView; the null check below
                                                                                                // still runs because the cast lets null through.
                                                                                                DpadRecyclerView rvAnnouncements = (DpadRecyclerView) ViewFinder.findChildViewById(view, id);
                                                                                                if (rvAnnouncements != null) {
                                                                                                id = R.id.shimmer_layout;
                                                                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(view, id);
                                                                                                if (shimmerLayout != null) {
                                                                                                id = R.id.tv_announcements;
                                                                                                TextView tvAnnouncements = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvAnnouncements != null) {
                                                                                                id = R.id.tv_announcements_count;
                                                                                                TextView tvAnnouncementsCount = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvAnnouncementsCount != null) {
                                                                                                id = R.id.tv_catchup;
                                                                                                TextView tvCatchup = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvCatchup != null) {
                                                                                                id = R.id.tv_guide;
                                                                                                TextView tvGuide = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvGuide != null) {
                                                                                                id = R.id.tv_multiscreen;
                                                                                                TextView tvMultiscreen = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvMultiscreen != null) {
                                                                                                id = R.id.tv_my_account;
                                                                                                TextView tvMyAccount = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvMyAccount != null) {
                                                                                                id = R.id.tv_profile_name;
                                                                                                TextView tvProfileName = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvProfileName != null) {
                                                                                                id = R.id.tv_settings;
                                                                                                TextView tvSettings = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvSettings != null) {
                                                                                                id = R.id.tv_switch_playlist;
                                                                                                TextView tvSwitchPlaylist = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvSwitchPlaylist != null) {
                                                                                                id = R.id.tv_version;
                                                                                                TextView tvVersion = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                // tv_version is the last lookup, so it is the final
                                                                                                // id that can appear in the exception message.
                                                                                                if (tvVersion != null) {
                                                                                                // Reached only when every lookup succeeded.
                                                                                                // layoutRoot is passed twice: once for rootView and
                                                                                                // once for the layoutRoot field.
                                                                                                return new FragmentProfileBinding(
                                                                                                layoutRoot,
                                                                                                announcementsTitle,
                                                                                                clAnnouncements,
                                                                                                clCatchup,
                                                                                                clContainer,
                                                                                                clMultiscreen,
                                                                                                clProfileName,
                                                                                                clRefreshContent,
                                                                                                clSettings,
                                                                                                clSwitchPlaylist,
                                                                                                clTvGuide,
                                                                                                containerAnnouncementBadge,
                                                                                                containerVersion,
                                                                                                emptyAnnouncements,
                                                                                                emptyView1,
                                                                                                emptyView11,
                                                                                                emptyView111,
                                                                                                emptyView2,
                                                                                                emptyView22,
                                                                                                emptyView222,
                                                                                                guidelineCenter,
                                                                                                ivAnnouncements,
                                                                                                ivCatchup,
                                                                                                ivGuide,
                                                                                                ivMultiscreen,
                                                                                                ivMyAccount,
                                                                                                ivSettings,
                                                                                                ivSwitchPlaylist,
                                                                                                layoutRoot,
                                                                                                rvAnnouncements,
                                                                                                shimmerLayout,
                                                                                                tvAnnouncements,
                                                                                                tvAnnouncementsCount,
                                                                                                tvCatchup,
                                                                                                tvGuide,
                                                                                                tvMultiscreen,
                                                                                                tvMyAccount,
                                                                                                tvProfileName,
                                                                                                tvSettings,
                                                                                                tvSwitchPlaylist,
                                                                                                tvVersion);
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
        // Reached only after a null lookup, since the success path returns. getResourceName turns
        // the numeric id into its package:type/entry name for the message. It throws
        // Resources.NotFoundException for an unknown id, but every id used here comes from R.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no parent
     * to create layout params from, so the root's layout_ attributes are ignored.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, because with true LayoutInflater returns
     * the parent, and bind needs the inflated root. A non-null parent still lets the inflater
     * create layout params for the root. parent must be non-null when attachToParent is true, or
     * addView throws NullPointerException.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // Happens before bind, so if bind then throws, the root has already been added to
            // parent.
            parent.addView(root);
        }
        // Any missing view surfaces from here as the NullPointerException thrown in bind.
        return bind(root);
    }

    /**
     * Returns the root typed as ConstraintLayout, for callers that need layout-specific methods.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Delegates to getRootLayout, so both methods always return the same object; only the declared
     * type differs.
     */
    public View getRoot() {
        return getRootLayout();
    }

}
