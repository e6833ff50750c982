/*
 * Binds the views of one layout, two past-days and future-days groups plus a back icon and title,
 * to typed final fields. inflate creates the root and passes it to bind, which looks up each child
 * under that root in a fixed order. When a lookup returns null, binding stops and throws a
 * NullPointerException naming that id; when all succeed it builds a holder whose fields never
 * change.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class FragmentEPGDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix this is typed and cast as TextView, so a layout that uses a Button
   * subclass still binds, but any view that is not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView btnFutureDays;

  @NonNull
  public final TextView btnPastDays;

  @NonNull
  public final ConstraintLayout containerFutureDays;

  @NonNull
  public final ConstraintLayout containerPastDays;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up: bind stores the root view itself here, so it matches getRoot.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvFutureDays;

  @NonNull
  public final TextView tvFutureDaysSubtitle;

  @NonNull
  public final TextView tvPastDays;

  @NonNull
  public final TextView tvPastDaysSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views that have all passed their null checks.
   */
  private FragmentEPGDaysBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFutureDays,
      @NonNull TextView btnPastDays, @NonNull ConstraintLayout containerFutureDays,
      @NonNull ConstraintLayout containerPastDays, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvFutureDays,
      @NonNull TextView tvFutureDaysSubtitle, @NonNull TextView tvPastDays,
      @NonNull TextView tvPastDaysSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFutureDays = btnFutureDays;
    this.btnPastDays = btnPastDays;
    this.containerFutureDays = containerFutureDays;
    this.containerPastDays = containerPastDays;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tvFutureDays = tvFutureDays;
    this.tvFutureDaysSubtitle = tvFutureDaysSubtitle;
    this.tvPastDays = tvPastDays;
    this.tvPastDaysSubtitle = tvPastDaysSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attachment, if
    // requested, is done next.
    View root = inflater.inflate(R.layout.fragment_e_p_g_days, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGDaysBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Each break exits here with id set to the view that could not be found, skipping the return
    // below.
    missingId: {
      id = R.id.btn_future_days;
      TextView btnFutureDays = (TextView) ViewFinder.findView(rootView, id);
      if (btnFutureDays == null) {
        break missingId;
      }

      id = R.id.btn_past_days;
      TextView btnPastDays = (TextView) ViewFinder.findView(rootView, id);
      if (btnPastDays == null) {
        break missingId;
      }

      id = R.id.container_future_days;
      ConstraintLayout containerFutureDays = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (containerFutureDays == null) {
        break missingId;
      }

      id = R.id.container_past_days;
      ConstraintLayout containerPastDays = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (containerPastDays == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no null check is needed; it throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_future_days;
      TextView tvFutureDays = (TextView) ViewFinder.findView(rootView, id);
      if (tvFutureDays == null) {
        break missingId;
      }

      id = R.id.tv_future_days_subtitle;
      TextView tvFutureDaysSubtitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvFutureDaysSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_past_days;
      TextView tvPastDays = (TextView) ViewFinder.findView(rootView, id);
      if (tvPastDays == null) {
        break missingId;
      }

      id = R.id.tv_past_days_subtitle;
      TextView tvPastDaysSubtitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvPastDaysSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEPGDaysBinding((ConstraintLayout) rootView, btnFutureDays, btnPastDays,
          containerFutureDays, containerPastDays, ivBack, llContainer, tvFutureDays,
          tvFutureDaysSubtitle, tvPastDays, tvPastDaysSubtitle, tvTitle);
    }
    // Builds the message from the full resource name of the failing id; for example, a missing
    // tv_past_days after tv_future_days_subtitle was found yields a message naming tv_past_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
