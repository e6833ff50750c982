/*
 * Binds the push notification content layout to eight typed child views plus its ConstraintLayout
 * root. Both inflate overloads build R.layout.activity_push_notification_content and pass the
 * result to bind, which checks each required child in a fixed order and builds the binding only
 * when all are present. A missing child ends binding with a NullPointerException carrying that
 * child's resource name.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityPushNotificationContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two buttons and the button container are LinearLayouts, not Button widgets, so they are
   * bound and typed as layouts.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNegativeButton;

  /**
   * Only bind calls this; the argument order in bind must follow this parameter list, which the
   * compiler checks only by type.
   */
  private ActivityPushNotificationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnDismiss,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTitle,
      @NonNull ImageView notificationImage, @NonNull TextView notificationMessage,
      @NonNull TextView tvDismiss, @NonNull TextView tvNegativeButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.containerBtn = containerBtn;
    this.containerTitle = containerTitle;
    this.notificationImage = notificationImage;
    this.notificationMessage = notificationMessage;
    this.tvDismiss = tvDismiss;
    this.tvNegativeButton = tvNegativeButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    // Returns the same instance as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public static ActivityPushNotificationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; attaching, if requested,
    // is done by hand on the next line and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this block with id still set to the view that failed, so the code after it
    // can report that id.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      LinearLayout btnDismiss = ViewFinder.findView(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewFinder.findView(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = ViewFinder.findView(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = ViewFinder.findView(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewFinder.findView(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewFinder.findView(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = ViewFinder.findView(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityPushNotificationContentBinding((ConstraintLayout) rootView, btnCancel,
          btnDismiss, containerBtn, containerTitle, notificationImage, notificationMessage,
          tvDismiss, tvNegativeButton);
    }
    // For example, if tv_dismiss is the first lookup to return null, this yields the resource name
    // of tv_dismiss for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
