/*
 * Inflates and binds one row of the navigation drawer list, a title text, an extra-alert container
 * and an alert text. inflate adds the root to a parent only when asked, then always calls bind.
 * bind requires all three views and returns a binding whose fields are therefore never null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Binding of navigation_drawer_list_element (one MenuAdapter row), written by hand in the style of view binding's output.
 */
public final class NavigationDrawerListElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navElementTitle;

  /**
   * A container typed as LinearLayout, bound separately from the alert text.
   */
  @NonNull
  public final LinearLayout navElementExtraAlert;

  @NonNull
  public final TextView alert;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private NavigationDrawerListElementBinding(@NonNull LinearLayout rootView, @NonNull TextView navElementTitle, @NonNull LinearLayout navElementExtraAlert, @NonNull TextView alert) {
    this.rootView = rootView;
    this.navElementTitle = navElementTitle;
    this.navElementExtraAlert = navElementExtraAlert;
    this.alert = alert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerListElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, for callers that attach the row themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for inflation, and the row is added afterwards only if
    // attachToParent is true; a null parent then fails.
    View root = inflater.inflate(R.layout.navigation_drawer_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view in field order; the error names the first one missing. */
  @NonNull
  public static NavigationDrawerListElementBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks here with id naming that view, and the lookups below it are skipped.
    missingId: {
      // Each lookup searches beneath the root, not the root itself.
      id = R.id.nav_element_title;
      TextView navElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (navElementTitle == null) {
        break missingId;
      }

      id = R.id.nav_element_extra_alert;
      LinearLayout navElementExtraAlert = ViewBindings.findChildViewById(rootView, id);
      if (navElementExtraAlert == null) {
        break missingId;
      }

      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new NavigationDrawerListElementBinding((LinearLayout) rootView, navElementTitle, navElementExtraAlert, alert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the missing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
