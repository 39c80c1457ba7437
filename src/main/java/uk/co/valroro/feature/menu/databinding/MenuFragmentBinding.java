/*
 * Holds typed references to the menu layout's root LinearLayout and its list and two buttons.
 * inflate loads the layout, attaches it when asked, and hands the root to bind. bind looks up each
 * child by id and throws if one is absent, so a binding that exists always has all three views.
 */
package uk.co.valroro.feature.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Binding of menu_fragment (MenuFragment's layout), written by hand in the style of view binding's output.
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final Button settingsButton;

  private MenuFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView menuList, @NonNull Button inviteButton, @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.inviteButton = inviteButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view in field order; the error names the first one missing. */
  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Each break leaves the labelled block, skips the return and goes on to the throw.
    missingId: {
      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; any other view type throws ClassCastException.
      return new MenuFragmentBinding((LinearLayout) rootView, menuList, inviteButton, settingsButton);
    }
    // getResourceName returns the full "package:id/name" form, for example ending in
    // "id/invite_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
