/*
 * Inflates the TV guide options panel and binds six required views: three option containers and
 * their three labels. bind looks each up by id in the order the fields are declared, containers
 * first and labels after, and stops at the first absent one, so a layout lacking several reports
 * only the earliest. Every lookup starts from the root rather than from the matching container.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Typed handles for the TV guide's options panel: jump to live, the day and the time of day, each
 * an option container with its label.
 */
public final class FragmentTVGuideOptionsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; unlike the option containers it is not looked up but
   * cast from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDayFilter;

  @NonNull
  public final ConstraintLayout clJumpToLive;

  @NonNull
  public final ConstraintLayout clTimeOfDay;

  @NonNull
  public final TextView tvDayFilter;

  @NonNull
  public final TextView tvJumpToLive;

  @NonNull
  public final TextView tvTimeOfDay;

  private FragmentTVGuideOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDayFilter, @NonNull ConstraintLayout clJumpToLive,
      @NonNull ConstraintLayout clTimeOfDay, @NonNull TextView tvDayFilter,
      @NonNull TextView tvJumpToLive, @NonNull TextView tvTimeOfDay) {
    this.rootView = rootView;
    this.clDayFilter = clDayFilter;
    this.clJumpToLive = clJumpToLive;
    this.clTimeOfDay = clTimeOfDay;
    this.tvDayFilter = tvDayFilter;
    this.tvJumpToLive = tvJumpToLive;
    this.tvTimeOfDay = tvTimeOfDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent lend layout parameters only; addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_t_v_guide_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with id naming it
    int id;
    // Trace: if cl_day_filter and cl_jump_to_live resolve but cl_time_of_day does not, the third
    // break leaves with id set to R.id.cl_time_of_day, and the three labels are never searched.
    missingId: {
      id = R.id.cl_day_filter;
      ConstraintLayout clDayFilter = ViewFinder.findChildViewById(rootView, id);
      if (clDayFilter == null) {
        break missingId;
      }

      id = R.id.cl_jump_to_live;
      ConstraintLayout clJumpToLive = ViewFinder.findChildViewById(rootView, id);
      if (clJumpToLive == null) {
        break missingId;
      }

      id = R.id.cl_time_of_day;
      ConstraintLayout clTimeOfDay = ViewFinder.findChildViewById(rootView, id);
      if (clTimeOfDay == null) {
        break missingId;
      }

      id = R.id.tv_day_filter;
      TextView tvDayFilter = ViewFinder.findChildViewById(rootView, id);
      if (tvDayFilter == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_live;
      TextView tvJumpToLive = ViewFinder.findChildViewById(rootView, id);
      if (tvJumpToLive == null) {
        break missingId;
      }

      id = R.id.tv_time_of_day;
      TextView tvTimeOfDay = ViewFinder.findChildViewById(rootView, id);
      if (tvTimeOfDay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast here throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentTVGuideOptionsBinding((ConstraintLayout) rootView, clDayFilter, clJumpToLive,
          clTimeOfDay, tvDayFilter, tvJumpToLive, tvTimeOfDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
