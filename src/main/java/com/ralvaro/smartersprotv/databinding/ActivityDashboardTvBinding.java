/*
 * Gives typed access to the views of the activity_dashboard_tv layout, among them a ViewPager2, a
 * ShimmerFrameLayout, a CardView, a FrameLayout, six TextViews and several Guideline and plain
 * View fields. Both inflate variants create the tree from that layout and pass its root to bind,
 * which is also the entry point for a tree inflated elsewhere. bind looks up twenty views by id
 * one after another, casting the root partway through, and throws a NullPointerException naming
 * the first id that comes back null. Only a fully matched tree reaches the private constructor, so
 * every public field is non-null and fixed for the binding's life.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityDashboardTvBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout announcementDot;

    @NonNull
    public final ConstraintLayout containerHeader;

    @NonNull
    public final LinearLayout cvAnnouncement;

    @NonNull
    public final CardView cvProfile;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guidelineRightSide;

    @NonNull
    public final ImageView ivAnnouncement;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout profileFragmentContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tabHome;

    @NonNull
    public final TextView tabLive;

    @NonNull
    public final TextView tabMovies;

    @NonNull
    public final TextView tabSearch;

    @NonNull
    public final TextView tabSeries;

    @NonNull
    public final TextView tvAnnouncementCount;

    @NonNull
    public final View viewDialogShadow;

    @NonNull
    public final View viewFullShadow;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so instances come only from bind after its null checks. Several parameters share a
     * type: six TextViews, three ImageViews, two Guidelines, two LinearLayouts and two Views. The
     * argument order in bind must therefore match this list exactly, because a swap between two of
     * the same type compiles and connects the wrong view.
     */
    private ActivityDashboardTvBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout announcementDot, @NonNull ConstraintLayout containerHeader,
            @NonNull LinearLayout cvAnnouncement, @NonNull CardView cvProfile,
            @NonNull Guideline guideline3, @NonNull Guideline guidelineRightSide,
            @NonNull ImageView ivAnnouncement, @NonNull ImageView ivLogo,
            @NonNull ImageView ivProfile, @NonNull ConstraintLayout clRoot,
            @NonNull FrameLayout profileFragmentContainer,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tabHome,
            @NonNull TextView tabLive, @NonNull TextView tabMovies, @NonNull TextView tabSearch,
            @NonNull TextView tabSeries, @NonNull TextView tvAnnouncementCount,
            @NonNull View viewDialogShadow, @NonNull View viewFullShadow,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.announcementDot = announcementDot;
        this.containerHeader = containerHeader;
        this.cvAnnouncement = cvAnnouncement;
        this.cvProfile = cvProfile;
        this.guideline3 = guideline3;
        this.guidelineRightSide = guidelineRightSide;
        this.ivAnnouncement = ivAnnouncement;
        this.ivLogo = ivLogo;
        this.ivProfile = ivProfile;
        this.clRoot = clRoot;
        this.profileFragmentContainer = profileFragmentContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabHome = tabHome;
        this.tabLive = tabLive;
        this.tabMovies = tabMovies;
        this.tabSearch = tabSearch;
        this.tabSeries = tabSeries;
        this.tvAnnouncementCount = tvAnnouncementCount;
        this.viewDialogShadow = viewDialogShadow;
        this.viewFullShadow = viewFullShadow;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching; the root then gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true: the parent only supplies
        // matching layout params here, and the attach happens through addView. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_dashboard_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a tree with the ids and types listed below; any other tree fails
     * with an exception rather than returning a partly filled binding.
     */
    @NonNull
    public static ActivityDashboardTvBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the id reported in the exception.
        int id;
        // Every lookup sets id first, so a break leaves id on the first view in this order that
        // came back null, and later views are not checked. If both tab_live and viewPager2 were
        // missing, only tab_live would be named.
        missingId: {
            id = R.id.announcement_dot;
            LinearLayout announcementDot = ViewFinder.find(rootView, id);
            if (announcementDot == null) {
                break missingId;
            }

            id = R.id.container_header;
            ConstraintLayout containerHeader = ViewFinder.find(rootView, id);
            if (containerHeader == null) {
                break missingId;
            }

            id = R.id.cv_announcement;
            LinearLayout cvAnnouncement = ViewFinder.find(rootView, id);
            if (cvAnnouncement == null) {
                break missingId;
            }

            id = R.id.cv_profile;
            CardView cvProfile = ViewFinder.find(rootView, id);
            if (cvProfile == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewFinder.find(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline_right_side;
            Guideline guidelineRightSide = ViewFinder.find(rootView, id);
            if (guidelineRightSide == null) {
                break missingId;
            }

            id = R.id.iv_announcement;
            ImageView ivAnnouncement = ViewFinder.find(rootView, id);
            if (ivAnnouncement == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewFinder.find(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewFinder.find(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            // The root cast sits after the first nine lookups, so a missing view among those nine
            // is reported before a wrong root type. Only when those nine are present does a
            // non-ConstraintLayout root fail here with ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.profileFragmentContainer;
            FrameLayout profileFragmentContainer = ViewFinder.find(rootView, id);
            if (profileFragmentContainer == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewFinder.find(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tab_home;
            TextView tabHome = ViewFinder.find(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tab_live;
            TextView tabLive = ViewFinder.find(rootView, id);
            if (tabLive == null) {
                break missingId;
            }

            id = R.id.tab_movies;
            TextView tabMovies = ViewFinder.find(rootView, id);
            if (tabMovies == null) {
                break missingId;
            }

            id = R.id.tab_search;
            TextView tabSearch = ViewFinder.find(rootView, id);
            if (tabSearch == null) {
                break missingId;
            }

            id = R.id.tab_series;
            TextView tabSeries = ViewFinder.find(rootView, id);
            if (tabSeries == null) {
                break missingId;
            }

            id = R.id.tv_announcement_count;
            TextView tvAnnouncementCount = ViewFinder.find(rootView, id);
            if (tvAnnouncementCount == null) {
                break missingId;
            }

            id = R.id.viewDialogShadow;
            View viewDialogShadow = ViewFinder.find(rootView, id);
            if (viewDialogShadow == null) {
                break missingId;
            }

            id = R.id.viewFullShadow;
            View viewFullShadow = ViewFinder.find(rootView, id);
            if (viewFullShadow == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewFinder.find(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Reached only once all twenty lookups returned non-null; rootView and clRoot receive
            // the same cast object.
            return new ActivityDashboardTvBinding((ConstraintLayout) rootView, announcementDot,
                    containerHeader, cvAnnouncement, cvProfile, guideline3, guidelineRightSide,
                    ivAnnouncement, ivLogo, ivProfile, clRoot, profileFragmentContainer,
                    shimmerLayout, tabHome, tabLive, tabMovies, tabSearch, tabSeries,
                    tvAnnouncementCount, viewDialogShadow, viewFullShadow, viewPager2);
        }
        // Reached only by a break. getResourceName gives a package:type/entry string, so the
        // message names the view, for instance ending in id/tab_home, instead of printing the raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
