/*
 * Gives typed access to the views of the announcements-list layout, so callers do not repeat id
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it does not find,
 * throwing a NullPointerException that names that id. The constructor is private, so instances
 * come only from bind, either directly or through inflate. bind casts the root to
 * ConstraintLayout, so the layout's top view must be of that type.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityAllAnnouncementsSbppanelBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind, after the cast.
   */
  private final ConstraintLayout rootView;

  public final TextView emptyAnnouncements;

  public final View emptyView1;

  public final View emptyView11;

  public final View emptyView111;

  public final View emptyView2;

  public final View emptyView22;

  public final View emptyView222;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final ImageView logo;

  public final DpadRecyclerView rvAnnouncements;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tvTitle;

  /**
   * Each argument has already passed bind's null check, so none of the public fields are null.
   */
  private ActivityAllAnnouncementsSbppanelBinding(ConstraintLayout rootView,
      TextView emptyAnnouncements, View emptyView1, View emptyView11,
      View emptyView111, View emptyView2, View emptyView22,
      View emptyView222, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, ImageView logo,
      DpadRecyclerView rvAnnouncements, ShimmerFrameLayout shimmerLayout,
      TextView tvTitle) {
    this.rootView = rootView;
    this.emptyAnnouncements = emptyAnnouncements;
    this.emptyView1 = emptyView1;
    this.emptyView11 = emptyView11;
    this.emptyView111 = emptyView111;
    this.emptyView2 = emptyView2;
    this.emptyView22 = emptyView22;
    this.emptyView222 = emptyView222;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.logo = logo;
    this.rvAnnouncements = rvAnnouncements;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAllAnnouncementsSbppanelBinding inflate(LayoutInflater inflater) {
    // Inflating with no parent means the root's layout parameters from the XML are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityAllAnnouncementsSbppanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the layout's own root
    // rather than the parent; that root is what bind needs. Attaching is then done by hand, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_all_announcements_sbppanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAllAnnouncementsSbppanelBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every lookup first stores its id, then breaks out on null, which skips the constructor call.
    // For example, if only logo is missing, the first ten checks pass and id equals R.id.logo at
    // the break.
    missingId: {
      id = R.id.empty_announcements;
      TextView emptyAnnouncements = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyAnnouncements == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
      View emptyView1 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_11;
      View emptyView11 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView11 == null) {
        break missingId;
      }

      id = R.id.empty_view_111;
      View emptyView111 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView111 == null) {
        break missingId;
      }

      id = R.id.empty_view_2;
      View emptyView2 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view_22;
      View emptyView22 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView22 == null) {
        break missingId;
      }

      id = R.id.empty_view_222;
      View emptyView222 = ViewFinder.findChildViewById(rootView, id);
      if (emptyView222 == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_announcements;
      // The cast means a view that has this id but a different type causes a ClassCastException,
      // not the missing-view message.
      DpadRecyclerView rvAnnouncements = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found.
      return new ActivityAllAnnouncementsSbppanelBinding((ConstraintLayout) rootView,
          emptyAnnouncements, emptyView1, emptyView11, emptyView111, emptyView2, emptyView22,
          emptyView222, guidelineEnd, guidelineStart, guidelineTop, logo, rvAnnouncements,
          shimmerLayout, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
