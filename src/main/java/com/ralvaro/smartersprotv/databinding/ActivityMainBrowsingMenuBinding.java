/*
 * Binds the views of the main browsing menu layout to typed fields so callers can use them without
 * their own lookups. Callers either inflate the layout through inflate, which then calls bind, or
 * pass an already inflated root to bind directly. bind looks up the two required children under
 * the root and returns a binding holding them, or throws naming the first ID it could not find.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * View binding for the main browsing menu: a RecyclerView plus a ScrollView
 * of menu options.
 */
public final class ActivityMainBrowsingMenuBinding implements ViewBinding {

   /**
    * Holds the same object as constraintRoot, because bind passes the one root view into both
    * constructor parameters.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout constraintRoot;

   @NonNull
   public final RecyclerView mainRecyclerView;

   @NonNull
   public final ScrollView optionsMenu;

   private ActivityMainBrowsingMenuBinding(
       @NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout constraintRoot,
       @NonNull RecyclerView mainRecyclerView,
       @NonNull ScrollView optionsMenu
   ) {
      this.rootView = rootView;
      this.constraintRoot = constraintRoot;
      this.mainRecyclerView = mainRecyclerView;
      this.optionsMenu = optionsMenu;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityMainBrowsingMenuBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is
      // attached nowhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMainBrowsingMenuBinding inflate(
       @NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent,
       boolean attachToParent
   ) {
      // The parent is passed only so the inflater can build matching layout params, with
      // attachment left false; the optional addView below attaches it instead, so the returned
      // view is always the layout root and never the parent.
      View view = inflater.inflate(R.layout.activity_main_browsing_menu, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @NonNull
   public static ActivityMainBrowsingMenuBinding bind(@NonNull View rootView) {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // lookup.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      int id;
      // Each failed lookup breaks out of this block with id still set to that view's ID, so the
      // code after the block can report which one was missing.
      missingId: {
         id = R.id.mainRecyclerView;
         RecyclerView mainRecyclerView = (RecyclerView) ViewFinder.findView(rootView, id);
         if (mainRecyclerView == null) {
            break missingId;
         }

         id = R.id.options_menu;
         ScrollView optionsMenu = (ScrollView) ViewFinder.findView(rootView, id);
         if (optionsMenu == null) {
            break missingId;
         }

         return new ActivityMainBrowsingMenuBinding((ConstraintLayout) rootView, constraintRoot,
             mainRecyclerView, optionsMenu);
      }
      // Reached only through a break, so id is the mainRecyclerView or options_menu ID;
      // getResourceName turns it into a readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
