/*
 * Gives typed access to the views of the announcement alert layout: its date, message and title
 * texts, a divider, three guidelines, a title and a shadow view. inflate creates the view tree and
 * passes its root to bind, which checks the nine required children in declaration order. A missing
 * child ends the lookup with a NullPointerException naming the resource, and otherwise the private
 * constructor stores every reference. The root must be a ConstraintLayout because bind casts it.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityAnnouncementAlertBinding {
  private final ConstraintLayout rootView;

  public final TextView announcementDate;

  public final TextView announcementMessage;

  public final TextView announcementTitle;

  public final View div;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final TextView tvTitle;

  public final View viewDialogShadow;

  private ActivityAnnouncementAlertBinding(ConstraintLayout rootView,
      TextView announcementDate, TextView announcementMessage,
      TextView announcementTitle, View div, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, TextView tvTitle,
      View viewDialogShadow) {
    this.rootView = rootView;
    this.announcementDate = announcementDate;
    this.announcementMessage = announcementMessage;
    this.announcementTitle = announcementTitle;
    this.div = div;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAnnouncementAlertBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so layout parameters on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityAnnouncementAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root handed to bind. When
    // attachToParent is true, the root is then added to parent manually, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_announcement_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAnnouncementAlertBinding bind(View rootView) {
    // Holds the most recently tried id, which the error path after the block reads.
    int id;
    // A break from any failed check jumps past the return to the error path, with id still set to
    // the failing lookup. If div is missing, for instance, the three text lookups succeed and the
    // message names div.
    missingId: {
      id = R.id.announcement_date;
      TextView announcementDate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (announcementDate == null) {
        break missingId;
      }

      id = R.id.announcement_message;
      TextView announcementMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (announcementMessage == null) {
        break missingId;
      }

      id = R.id.announcement_title;
      TextView announcementTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewFinder.findChildViewById(rootView, id);
      if (div == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is in camel case, unlike the snake_case ids above, and must match the layout
      // exactly as written.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Only reached once all nine lookups returned non-null views.
      return new ActivityAnnouncementAlertBinding((ConstraintLayout) rootView, announcementDate,
          announcementMessage, announcementTitle, div, guidelineEnd, guidelineStart, guidelineTop,
          tvTitle, viewDialogShadow);
    }
    // The resource name of the failing id replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
