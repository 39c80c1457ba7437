/*
 * View binding for a layout whose LinearLayout root holds a RecyclerView and a SwipeRefreshLayout.
 * bind looks up each child by id in a fixed order and throws, naming the first one missing. The
 * inflate overloads inflate R.layout.a, optionally attach the root to the parent, then call bind,
 * so every path checks the views the same way.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.R;

public final class FragmentAlbumsBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final SwipeRefreshLayout swipeRefreshLayout;

   private FragmentAlbumsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.swipeRefreshLayout = swipeRefreshLayout;
   }

   @NonNull
   public static FragmentAlbumsBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup. On failure it still holds the id that was not found,
      // and the error message turns that id into a resource name.
      int id = R.id.A;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
         id = R.id.C;
         SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
         if (swipeRefreshLayout != null) {
            // The root view is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new FragmentAlbumsBinding((LinearLayout)rootView, recyclerView, swipeRefreshLayout);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always given false, so the parent only supplies layout params and
      // attaching is done by hand below. When attachToParent is true, parent must be non-null or
      // addView throws NullPointerException.
      View root = inflater.inflate(R.layout.a, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
