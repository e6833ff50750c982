/*
 * Shows a list of announcements on a remote-controlled screen and refreshes it when a local
 * broadcast arrives. On creation it shows a shimmer placeholder, stores a new random number in
 * Common, and fills the list from announcements already cached in Common. Between onResume and
 * onPause a receiver listens for the update action, and each broadcast triggers a signed POST
 * request. A successful reply replaces the cached list and refreshes the adapter. Any other
 * outcome shows the empty-state text. hideShimmer and onFinish are the shared points that switch
 * between the list view and the empty view.
 */
package com.ralvaro.smartersprotv.activity;

import com.google.gson.JsonObject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy;
import com.rubensousa.dpadrecyclerview.ParentAlignment;
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration;
import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.adapter.AnnouncementsAdapter;
import com.ralvaro.smartersprotv.callback.GetAnnouncementsSBPPanelCallback;
import com.ralvaro.smartersprotv.databinding.ActivityAllAnnouncementsSbppanelBinding;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllAnnouncementsSBPPanelActivity
        extends BaseActivity {
    /**
     * Set to this activity in onCreate and used for resources, Common storage and the adapter, so
     * none of the methods below may run before onCreate.
     */
    private Context context;
    /**
     * Null until onCreate inflates it, which is why every view access below checks it first.
     */
    private @Nullable
    ActivityAllAnnouncementsSbppanelBinding binding;
    /**
     * Created either in setupRecyclerView when a cached list exists, or in updateAdapter after a
     * fetch; stays null while neither has run.
     */
    private @Nullable
    AnnouncementsAdapter announcementsAdapter;

    //get announcements
    private void fetchAnnouncementsFromSBPPanel() {
        try {
            // The month string in yyyy-MM form is used twice: inside the signature and as the "d"
            // field, so the server can check both against the same value.
            String currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
            String username = AppConst.INSTANCE.getSBP_PANEL_API_USERNAME();
            String salt = AppConst.INSTANCE.getSBP_PANEL_SALT();
            String random = Common.INSTANCE.getRandomNumber();

            // Fields are joined with "*" in a fixed order (username, salt, random, month), for
            // example "user*salt*12345*YYYY-MM"; changing the order or separator changes the MD5
            // result.
            String signatureInput = username + "*" + salt + "*" + random + "*" + currentMonth;

            String signature = Common.INSTANCE.md5(signatureInput);

            try {
                RetrofitPost retrofitPost = null;

                // A null Retrofit instance is handled by the else branch below, which shows the
                // empty view with the no-announcement text.
                Retrofit retrofit = Common.INSTANCE.retrofitObjectSBPPanelAnnouncements(context);
                if (retrofit != null) {
                    retrofitPost = retrofit.create(RetrofitPost.class);

                    // "r" and "d" must carry the same random number and month that went into the
                    // signature, so both read the same sources used above.
                    JsonObject params = new JsonObject();
                    params.addProperty("a", AppConst.INSTANCE.getSBP_PANEL_API_USERNAME());
                    params.addProperty("s", AppConst.INSTANCE.getSBP_PANEL_API_PASSWORD());
                    params.addProperty("r", Common.INSTANCE.getRandomNumber());
                    params.addProperty("d", currentMonth);
                    params.addProperty("sc", signature);
                    params.addProperty("action", AppConst.INSTANCE.getFIREBASE_ACTION_GET_ANNOUNCEMENTS());
                    params.addProperty("deviceid", Common.INSTANCE.getDeviceUUID(context));

                    Call<GetAnnouncementsSBPPanelCallback> call = retrofitPost.getAnnouncementsSBPPanel(params);
                    if (call != null) {
                        call.enqueue(new Callback<GetAnnouncementsSBPPanelCallback>() {
                            @Override
                            public void onResponse(@NotNull Call<GetAnnouncementsSBPPanelCallback> call,
                                                   @NotNull Response<GetAnnouncementsSBPPanelCallback> response) {
                                try {
                                    // Only a successful response with a body is parsed; anything
                                    // else marks the API as needing an update and falls through to
                                    // the empty view.
                                    if (response.body() != null && response.isSuccessful()) {
                                        newAnnouncementsReceivedFromPanel(response.body());
                                    } else {
                                        //Save flag for API update
                                        Common.INSTANCE.setSBPPanelAPIUpdateStatus(context, true);

                                        // A non-empty server error body is shown as the message
                                        // instead of the generic no-announcement text; the early
                                        // return skips that default.
                                        if (response.errorBody() != null) {
                                            String errorMessage = response.errorBody().string();
                                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                                hideShimmer(false);
                                                onFinish(errorMessage);
                                                return;
                                            }
                                        }
                                        // Reached when there is no error body or it is empty.
                                        hideShimmer(false);
                                        Resources resources = context.getResources();
                                        onFinish(resources != null
                                                ? resources.getString(R.string.no_announcement_found) : null);
                                    }
                                } catch (Exception e) {
                                    // A failure while handling the response still leaves the
                                    // screen in the empty state rather than showing the shimmer.
                                    hideShimmer(false);
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<GetAnnouncementsSBPPanelCallback> call,
                                                  @NotNull Throwable t) {
                                try {
                                    // Network or conversion failures show the same empty state and
                                    // generic text as an unusable response.
                                    hideShimmer(false);
                                    Resources resources = context.getResources();
                                    onFinish(resources != null
                                            ? resources.getString(R.string.no_announcement_found) : null);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    // Without a Retrofit instance no request is made, so the empty view is shown
                    // straight away.
                    hideShimmer(false);
                    Resources resources = context.getResources();
                    onFinish(resources != null
                            ? resources.getString(R.string.no_announcement_found) : null);
                }
            } catch (Exception e) {
                hideShimmer(false);
                Resources resources = context.getResources();
                onFinish(resources != null
                        ? resources.getString(R.string.no_announcement_found) : null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True shows the list and hides the empty view; false does the reverse. In both cases the
     * shimmer is stopped and hidden.
     */
    private void hideShimmer(boolean updateRecyclerView) {
        //shimmer
        if (binding != null && binding.shimmerLayout != null && binding.shimmerLayout.isShimmerStarted()) {
            // stopShimmer is only called when the shimmer is running, so repeated calls do nothing
            // extra.
            if (binding != null && binding.shimmerLayout != null)
                binding.shimmerLayout.stopShimmer();
        }

        // The shimmer is hidden only if it is still visible, which leaves an already hidden layout
        // untouched.
        if (binding != null && binding.shimmerLayout != null && binding.shimmerLayout.getVisibility() == View.VISIBLE) {
            if (binding != null && binding.shimmerLayout != null)
                binding.shimmerLayout.setVisibility(View.GONE);
        }

        if (updateRecyclerView) {
            if (binding != null && binding.emptyAnnouncements != null)
                binding.emptyAnnouncements.setVisibility(View.GONE);
            if (binding != null && binding.rvAnnouncements != null)
                binding.rvAnnouncements.setVisibility(View.VISIBLE);
        } else {
            if (binding != null && binding.emptyAnnouncements != null)
                binding.emptyAnnouncements.setVisibility(View.VISIBLE);
            if (binding != null && binding.rvAnnouncements != null)
                binding.rvAnnouncements.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the DpadRecyclerView once from onCreate, then shows either the list or the empty
     * view depending on the cached list passed in.
     */
    private void setupRecyclerView(List<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo> announcementsList) {
        try {
            //we split the
            // layout in two different sizes-this strategy is used to be able to bring an item
            // to the center of the layout
            if (binding != null && binding.rvAnnouncements != null)
                binding.rvAnnouncements.setExtraLayoutSpaceStrategy(
                        new ExtraLayoutSpaceStrategy() {
                            // The extra space before the start is half the current width, for
                            // example 960 px for a 1920 px wide list, so items above the focused
                            // one are laid out before it is centred.
                            @Override
                            public int calculateStartExtraLayoutSpace(@NotNull RecyclerView.State state) {
                                RecyclerView recyclerView = null;
                                if (binding != null) {
                                    recyclerView = binding.rvAnnouncements;
                                }

                                Integer width = null;
                                if (recyclerView != null) {
                                    width = recyclerView.getWidth();
                                }

                                // Integer division by 2 after a float cast, truncated; an odd
                                // width such as 1081 gives 540.
                                int startSpace = (int) ((float) width.intValue() / (float) 2);
                                return startSpace;
                            }

                            @Override
                            public int calculateEndExtraLayoutSpace(@NotNull RecyclerView.State state) {
                                // No extra space is laid out past the end.
                                return 0;
                            }
                        }
                );

            //set item spacing
            if (binding != null && binding.rvAnnouncements != null) {
                // The first dimension sets the space between items and the second the space at the
                // list edges.
                binding.rvAnnouncements.addItemDecoration(
                        DpadLinearSpacingDecoration.create(
                                (binding != null && binding.rvAnnouncements != null) ? binding.rvAnnouncements.getResources().getDimensionPixelOffset(R.dimen.vertical_item_spacing_announcements) : null,
                                (binding != null && binding.rvAnnouncements != null) ? binding.rvAnnouncements.getResources().getDimensionPixelOffset(R.dimen.edge_spacing_announcements) : null
                        )
                );
            }

            //pivot config
            int offset;
            ParentAlignment pivotConfig = null;

            //start focused view at 50%
            if (binding != null && binding.rvAnnouncements != null) {
                offset = Common.INSTANCE.convertPixeltoDp(0, context);

                boolean preferKeyline = true;
                ParentAlignment.Edge edge = ParentAlignment.Edge.MIN;
                // Edge MIN with a ratio of 0.5 keeps the focused item pivoted at half the list's
                // height; preferKeyline is true.
                pivotConfig = new ParentAlignment(edge, offset, 0.5f, preferKeyline, false);
                binding.rvAnnouncements.setParentAlignment(pivotConfig, true);
            }

            //smooth scroll behaviour
            LinearInterpolator interpolator = new LinearInterpolator();
            if (binding != null && binding.rvAnnouncements != null) {
                // Scrolls use a LinearInterpolator through AnnouncementsScrollConfig, so scroll
                // speed stays constant.
                binding.rvAnnouncements.setSmoothScrollBehavior(new AnnouncementsScrollConfig(interpolator));
            }

            //setting this to true enables various optimizations for the recyclerview
            if (binding != null && binding.rvAnnouncements != null)
                binding.rvAnnouncements.setHasFixedSize(true);
            // Lets focus leave the list at its start but not at its end.
            if (binding != null && binding.rvAnnouncements != null)
                binding.rvAnnouncements.setFocusOutAllowed(true, false);

            if (binding != null && binding.rvAnnouncements != null) {
                binding.rvAnnouncements.addOnLayoutCompletedListener(new AnnouncementsLayoutListener());
            }

            //recyclerview is setting up with list
            if (announcementsList != null && !announcementsList.isEmpty()) {
                // A non-empty cached list shows the list at once, without waiting for a fetch.
                hideShimmer(true);

                // The adapter is built from the context and an empty string only; the list is not
                // passed to it here.
                announcementsAdapter = new AnnouncementsAdapter(context, "");
                if (binding != null && binding.rvAnnouncements != null)
                    binding.rvAnnouncements.setAdapter(announcementsAdapter);
            } else {
                // An empty or null cache shows the empty view until a broadcast-triggered fetch
                // succeeds.
                hideShimmer(false);
            }
        } catch (Exception e) {
            hideShimmer(false);
        }
    }

    /**
     * Makes the list INVISIBLE rather than GONE while the placeholder animates, so the list keeps
     * its layout space.
     */
    private void showShimmer() {
        if (binding != null && binding.rvAnnouncements != null) {
            binding.rvAnnouncements.setVisibility(View.INVISIBLE);
        }
        if (binding != null && binding.shimmerLayout != null) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
        }
        //shimmer
        if (binding != null && binding.shimmerLayout != null) {
            binding.shimmerLayout.startShimmer();
        }
    }

    /**
     * Called after a successful fetch has stored a new list in Common. It refreshes the existing
     * adapter, or creates one if there is none or it is empty, then restores focus.
     */
    private void updateAdapter() {
        try {
            //if adapter already has items
            if (announcementsAdapter != null && announcementsAdapter != null && announcementsAdapter.getItemCount() > 0) {
                // With items already present, only a full data-set refresh is needed.
                hideShimmer(true);
                announcementsAdapter.notifyDataSetChanged();
            } else {
                //setup the recycler view
                hideShimmer(true);
                // With no adapter, or an empty one, a new adapter is attached.
                announcementsAdapter = new AnnouncementsAdapter(context, "");
                if (binding != null && binding.rvAnnouncements != null)
                    binding.rvAnnouncements.setAdapter(announcementsAdapter);
            }

            //bring the focus back to the previously focused item
            Handler handler = new Handler(Looper.getMainLooper());
            // Focus is restored 250 ms later on the main thread, giving the list time to lay out
            // after the refresh.
            handler.postDelayed(() -> {
                try {
                    int recyclerCount = announcementsAdapter != null ? announcementsAdapter.getItemCount() : 0;

                    if (recyclerCount != 0) {
                        int positionBackPressed = (announcementsAdapter != null) ? announcementsAdapter.getCurrentlyFocusedItemIndex() : 0;
                        // The remembered index is clamped to the last item; for example, index 7
                        // with 5 items selects position 4.
                        if (positionBackPressed >= recyclerCount) {
                            if (binding != null && binding.rvAnnouncements != null)
                                binding.rvAnnouncements.setSelectedPosition(recyclerCount - 1);
                        } else {
                            if (binding != null && binding.rvAnnouncements != null)
                                binding.rvAnnouncements.setSelectedPosition((announcementsAdapter != null) ? announcementsAdapter.getCurrentlyFocusedItemIndex() : 0);
                        }

                        //request focus for recyclerview
                        if (binding != null && binding.rvAnnouncements != null)
                            binding.rvAnnouncements.requestFocus();
                    }
                } catch (Exception e) {
                }
            }, 250);


        } catch (Exception e) {
        }

    }

    /**
     * Stores the number in Common, where fetchAnnouncementsFromSBPPanel reads it for both the
     * signature and the "r" field.
     */
    public final void getRandomNumber() {
        Random random = new SecureRandom();

        int min = 10000;
        int max = 8388600;
        // nextInt(8378600) returns 0 to 8378599, so the result lies from 10000 to 8388599
        // inclusive.
        int randomNo = min + random.nextInt(max - min);

        Common.INSTANCE.setRandomNumber(String.valueOf(randomNo));


    }

    /**
     * Accepts the list only when result equals "success" ignoring case, sc is present, and data is
     * non-empty. That list replaces the cache and clears the update flag.
     */
    public final void newAnnouncementsReceivedFromPanel(@Nullable GetAnnouncementsSBPPanelCallback callback) {
        try {
            if ((callback != null ? callback.getResult() : null) != null &&
                    StringsKt.equals(callback.getResult(), "success", true) &&
                    (callback != null ? callback.getSc() : null) != null) {
                ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo> announcementsList = callback.getData();
                if (announcementsList != null && !announcementsList.isEmpty()) {
                    // Clears the flag that the error path sets, then saves the list before
                    // updateAdapter reads it.
                    Common.INSTANCE.setSBPPanelAPIUpdateStatus(context, false);
                    Common.INSTANCE.setAnnouncementsList(context, announcementsList);
                    updateAdapter();
                } else {
                    hideShimmer(false);
                    // A successful reply with no data clears the cached list, so the next onCreate
                    // starts with the empty view.
                    Common.INSTANCE.setAnnouncementsList(context, null);
                    Resources resources = context.getResources();
                    this.onFinish(resources != null ? resources.getString(R.string.no_announcement_found) : null);
                }
            } else {
                // onFinish("") leaves whatever text the empty view already shows.
                hideShimmer(false);
                this.onFinish("");
            }
        } catch (Exception e) {
            hideShimmer(false);
            this.onFinish("");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Nothing is fetched here; the first network request only happens when the update
        // broadcast is received after onResume.
        super.onCreate(bundle);
        this.binding = ActivityAllAnnouncementsSbppanelBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding != null ? binding.getRoot() : null);

        context = this;

        showShimmer();
        // Must run before any fetch, since the signature and request read the number it stores.
        getRandomNumber();
        setupRecyclerView(Common.INSTANCE.getAnnouncementsList(context));
    }

    /**
     * Always hides the list; the empty view's text changes only for a non-null, non-empty string.
     */
    public final void onFinish(@Nullable String text) {
        if (binding != null && binding.rvAnnouncements != null)
            binding.rvAnnouncements.setVisibility(View.GONE);

        if (!(text == null || text.length() == 0)) {
            if (binding != null && binding.emptyAnnouncements != null)
                binding.emptyAnnouncements.setText(text);
        }
    }

    /**
     * Assigned in the constructor and registered only between onResume and onPause, so fetches are
     * triggered only while the activity is in the foreground.
     */
    private final BroadcastReceiver localBroadcastReceiverAnnouncements;

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pairs with the registration in onResume; exceptions are swallowed so onPause always
            // completes.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiverAnnouncements);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset before use, so the focused row is refreshed only once per return from
        // the detail screen.
        if (AppConst.INSTANCE.isBackPressedFromAnnouncementsDetailScreen()) {
            AppConst.INSTANCE.setBackPressedFromAnnouncementsDetailScreen(false);

            if (announcementsAdapter != null) {
                if (announcementsAdapter != null) {
                    // Only the row at the adapter's remembered focus index is rebound, not the
                    // whole list.
                    announcementsAdapter.notifyItemChanged(announcementsAdapter.getCurrentlyFocusedItemIndex());
                }
            }
        }

        // Registered on each resume for the update action; the matching unregister in onPause
        // keeps registrations from piling up.
        try {
            // fetch announcements broadcast receiver
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    localBroadcastReceiverAnnouncements,
                    new IntentFilter(AppConst.INSTANCE.getACTION_UPDATE_SBP_ANNOUNCEMENTS())
            );
        } catch (Exception e) {
        }
    }

    /**
     * The receiver is created here rather than in onCreate because the field is final.
     */
    public AllAnnouncementsSBPPanelActivity() {
        super();
        // Every broadcast with the update action starts a new fetch; there is no guard against
        // overlapping requests.
        localBroadcastReceiverAnnouncements = new BroadcastReceiver() {
            @Override
            public void onReceive(@NotNull Context context, @NotNull Intent intent) {
                fetchAnnouncementsFromSBPPanel();
            }
        };
    }

}
