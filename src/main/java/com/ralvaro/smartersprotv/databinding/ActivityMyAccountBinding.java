/*
 * Connects the account screen's layout to typed fields so callers never look views up by id
 * themselves. A caller either passes a LayoutInflater to inflate, which builds
 * R.layout.activity_my_account and optionally adds it to a parent, or passes an already built root
 * to bind. Both paths end in bind, which looks up all twenty-nine named children one after another
 * and fails with a NullPointerException naming the first id it cannot find. Only a complete set of
 * views reaches the private constructor, so every public field of a returned binding is non-null
 * and fixed for its lifetime.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Holds no state beyond the view references, so one instance belongs to one inflated layout and
 * cannot be rebound to another root.
 */
public final class ActivityMyAccountBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it through getRootLayout or, as a
   * plain View, through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned exactly once in the constructor from a lookup that bind has
   * already checked for null, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final TextView activeConnections;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final TextView btBuyPremiumVersion;

  /**
   * Declared as a plain View because only the base type is needed; bind looks it up with the same
   * null check as the typed children.
   */
  @NonNull
  public final View div;

  @NonNull
  public final TextView expiryDate;

  /**
   * The four guidelines are bound like any other child, so removing one from the layout makes bind
   * throw just as a missing text view would.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView isTrial;

  @NonNull
  public final ImageView ivAccountStatus;

  @NonNull
  public final ImageView ivActiveConnections;

  @NonNull
  public final ImageView ivExpiryDate;

  @NonNull
  public final ImageView ivIsTrial;

  @NonNull
  public final ImageView ivMaxConnections;

  @NonNull
  public final ImageView ivUsername;

  @NonNull
  public final TextView maxConnections;

  /**
   * The only RadioButton in the layout; its checked state is not touched here and is left to
   * whoever holds the binding.
   */
  @NonNull
  public final RadioButton rbAccountStatus;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvActiveConnections;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvIsTrial;

  @NonNull
  public final TextView tvMaxConnections;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView username;

  /**
   * Bound from the id viewDialogShadow, which keeps camel case while every other id in this layout
   * uses underscores.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private so that bind is the only way to build an instance; the parameter order must match the
   * argument order in bind's return statement exactly, since many arguments share the TextView
   * type and a swap would still compile.
   */
  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountStatus, @NonNull TextView activeConnections,
      @NonNull TextView btBack, @NonNull TextView btBuyPremiumVersion, @NonNull View div,
      @NonNull TextView expiryDate, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView isTrial, @NonNull ImageView ivAccountStatus,
      @NonNull ImageView ivActiveConnections, @NonNull ImageView ivExpiryDate,
      @NonNull ImageView ivIsTrial, @NonNull ImageView ivMaxConnections,
      @NonNull ImageView ivUsername, @NonNull TextView maxConnections,
      @NonNull RadioButton rbAccountStatus, @NonNull TextView tvAccountStatus,
      @NonNull TextView tvActiveConnections, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvIsTrial, @NonNull TextView tvMaxConnections,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull TextView username, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.accountStatus = accountStatus;
    this.activeConnections = activeConnections;
    this.btBack = btBack;
    this.btBuyPremiumVersion = btBuyPremiumVersion;
    this.div = div;
    this.expiryDate = expiryDate;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.isTrial = isTrial;
    this.ivAccountStatus = ivAccountStatus;
    this.ivActiveConnections = ivActiveConnections;
    this.ivExpiryDate = ivExpiryDate;
    this.ivIsTrial = ivIsTrial;
    this.ivMaxConnections = ivMaxConnections;
    this.ivUsername = ivUsername;
    this.maxConnections = maxConnections;
    this.rbAccountStatus = rbAccountStatus;
    this.tvAccountStatus = tvAccountStatus;
    this.tvActiveConnections = tvActiveConnections;
    this.tvExpiryDate = tvExpiryDate;
    this.tvIsTrial = tvIsTrial;
    this.tvMaxConnections = tvMaxConnections;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.username = username;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so constraint-specific calls
   * need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Delegates to getRootLayout, so both accessors always return the identical root instance.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to create layout params
   * for the root and nothing is attached.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attachToRoot
    // is false so the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere, provided that root is a ConstraintLayout; any other
   * root type fails at the cast before construction.
   */
  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block lets every failed lookup jump straight to the error code after it, skipping
    // the return, with no flag variable.
    missingId: {
      // The id is stored before each lookup so that, at the moment of a break, it still names the
      // view that was not found.
      id = R.id.account_status;
      TextView accountStatus = ViewFinder.findView(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.active_connections;
      TextView activeConnections = ViewFinder.findView(rootView, id);
      if (activeConnections == null) {
        break missingId;
      }

      id = R.id.bt_back;
      TextView btBack = ViewFinder.findView(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_buy_premium_version;
      TextView btBuyPremiumVersion = ViewFinder.findView(rootView, id);
      if (btBuyPremiumVersion == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewFinder.findView(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = ViewFinder.findView(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewFinder.findView(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewFinder.findView(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewFinder.findView(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewFinder.findView(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.is_trial;
      TextView isTrial = ViewFinder.findView(rootView, id);
      if (isTrial == null) {
        break missingId;
      }

      id = R.id.iv_account_status;
      ImageView ivAccountStatus = ViewFinder.findView(rootView, id);
      if (ivAccountStatus == null) {
        break missingId;
      }

      id = R.id.iv_active_connections;
      ImageView ivActiveConnections = ViewFinder.findView(rootView, id);
      if (ivActiveConnections == null) {
        break missingId;
      }

      id = R.id.iv_expiry_date;
      ImageView ivExpiryDate = ViewFinder.findView(rootView, id);
      if (ivExpiryDate == null) {
        break missingId;
      }

      id = R.id.iv_is_trial;
      ImageView ivIsTrial = ViewFinder.findView(rootView, id);
      if (ivIsTrial == null) {
        break missingId;
      }

      id = R.id.iv_max_connections;
      ImageView ivMaxConnections = ViewFinder.findView(rootView, id);
      if (ivMaxConnections == null) {
        break missingId;
      }

      id = R.id.iv_username;
      ImageView ivUsername = ViewFinder.findView(rootView, id);
      if (ivUsername == null) {
        break missingId;
      }

      id = R.id.max_connections;
      TextView maxConnections = ViewFinder.findView(rootView, id);
      if (maxConnections == null) {
        break missingId;
      }

      id = R.id.rb_account_status;
      RadioButton rbAccountStatus = ViewFinder.findView(rootView, id);
      if (rbAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewFinder.findView(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_active_connections;
      TextView tvActiveConnections = ViewFinder.findView(rootView, id);
      if (tvActiveConnections == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewFinder.findView(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_is_trial;
      TextView tvIsTrial = ViewFinder.findView(rootView, id);
      if (tvIsTrial == null) {
        break missingId;
      }

      id = R.id.tv_max_connections;
      TextView tvMaxConnections = ViewFinder.findView(rootView, id);
      if (tvMaxConnections == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewFinder.findView(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewFinder.findView(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewFinder.findView(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findView(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null; the cast assumes the root
      // element of the layout is a ConstraintLayout.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, accountStatus,
          activeConnections, btBack, btBuyPremiumVersion, div, expiryDate, guidelineCenter,
          guidelineEnd, guidelineStart, guidelineTop, isTrial, ivAccountStatus,
          ivActiveConnections, ivExpiryDate, ivIsTrial, ivMaxConnections, ivUsername,
          maxConnections, rbAccountStatus, tvAccountStatus, tvActiveConnections, tvExpiryDate,
          tvIsTrial, tvMaxConnections, tvSubTitle, tvTitle, tvUsername, username, viewDialogShadow);
    }
    // Example: if account_status and active_connections are found but bt_back is not, id still
    // holds R.id.bt_back here and its full resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the NonNull contract of bind
    // and inflate is never broken.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
