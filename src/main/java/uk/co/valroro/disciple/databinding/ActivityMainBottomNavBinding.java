/*
 * Inflates and binds the main activity's bottom navigation layout. Both inflate overloads inflate
 * without attaching and add the root to the parent only on request, then hand the root to bind.
 * bind checks three ids in turn and returns a binding that keeps the root and the nav host.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Binding of activity_main_bottom_nav (MainActivity's layout). Only nav_host_fragment is kept;
 * bottom_container and bottom_nav_view must be present but are looked up by id where used.
 */
public final class ActivityMainBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * Public, unlike the other bindings' constructors, and it runs no lookup, so a caller can pair
   * any views without the id checks.
   */
  public ActivityMainBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it is returned itself and not the parent. attachToParent
    // = true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bottom_container, bottom_nav_view and nav_host_fragment in that order; the error names
   * the first one missing.
   */
  @NonNull
  public static ActivityMainBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, and the
    // code after the block reports it; success returns from inside.
    missingId: {
      id = R.id.bottom_container;
      // Searches the root's children and their descendants, not the root view itself.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBottomNavBinding((ConstraintLayout) rootView, navHost);
    }
    // The resource name has the form package:type/entry, so a missing nav_host_fragment is named
    // in full in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
