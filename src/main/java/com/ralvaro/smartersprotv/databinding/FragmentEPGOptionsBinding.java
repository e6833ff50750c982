/*
 * Binds a layout whose root holds one DpadRecyclerView to typed final fields. inflate creates the
 * root and passes it to bind, which checks that the list view exists and otherwise throws a
 * NullPointerException naming its id.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class FragmentEPGOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final DpadRecyclerView rvEpgSettings;

  private FragmentEPGOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull DpadRecyclerView rvEpgSettings) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rvEpgSettings = rvEpgSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_p_g_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGOptionsBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so when the error path runs, id always holds rv_epg_settings.
    int id;
    missingId: {
      // Taken from the root before id is first set; nothing here can break, so id is assigned
      // before the error path can read it.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rv_epg_settings;
      // Throws ClassCastException if the view under this id is not a DpadRecyclerView.
      DpadRecyclerView rvEpgSettings = (DpadRecyclerView) ViewFinder.findView(rootView, id);
      if (rvEpgSettings == null) {
        break missingId;
      }

      return new FragmentEPGOptionsBinding((ConstraintLayout) rootView, llContainer,
          rvEpgSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
