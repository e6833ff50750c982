/*
 * Binds the select_dialog_item_folder_load_data_locally layout, whose root is a LinearLayout
 * exposed as both rootView and llListView, to four required children: two count TextViews, an
 * ImageView and a TextView under the list_view id. inflate builds the tree and hands the root to
 * bind. bind checks each child in turn and throws a NullPointerException that names the first id
 * it cannot find.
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

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class SelectDialogItemFolderLoadDataLocallyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind casts the list_view child to TextView, and a view of another class
   * under that id would throw ClassCastException.
   */
  @NonNull
  public final TextView listView;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final TextView tvFolderCount;

  /**
   * Typed as ImageView; bind casts the tv_logo child to ImageView.
   */
  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvMediaCount;

  private SelectDialogItemFolderLoadDataLocallyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listView, @NonNull LinearLayout llListView,
      @NonNull TextView tvFolderCount, @NonNull ImageView tvLogo, @NonNull TextView tvMediaCount) {
    this.rootView = rootView;
    this.listView = listView;
    this.llListView = llListView;
    this.tvFolderCount = tvFolderCount;
    this.tvLogo = tvLogo;
    this.tvMediaCount = tvMediaCount;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SelectDialogItemFolderLoadDataLocallyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogItemFolderLoadDataLocallyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.select_dialog_item_folder_load_data_locally, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogItemFolderLoadDataLocallyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      TextView listView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // llListView is the root itself, cast here between two lookups. A missing list_view is
      // reported before the root's type is checked, while a wrong root type throws
      // ClassCastException before the remaining three lookups run.
      LinearLayout llListView = (LinearLayout) rootView;

      id = R.id.tv_folder_count;
      TextView tvFolderCount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      ImageView tvLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      TextView tvMediaCount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      return new SelectDialogItemFolderLoadDataLocallyBinding((LinearLayout) rootView, listView,
          llListView, tvFolderCount, tvLogo, tvMediaCount);
    }
    // id holds the first missing id in the order list_view, tv_folder_count, tv_logo,
    // tv_media_count. For example, if tv_logo and tv_media_count are both absent, only tv_logo is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
