/*
 * Binds a LinearLayout holding three choices named yes, maybe and no, each a MaterialCardView
 * button inside its own LinearLayout, to typed fields. bind checks the six children in yes, maybe,
 * no order, button before layout, and throws naming the first one absent. The inflate overloads
 * only inflate the layout and delegate to bind.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.event.R;

public final class ItemGigseventRsvpButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout maybeLayout;

  @NonNull
  public final MaterialCardView maybeButton;

  @NonNull
  public final LinearLayout noLayout;

  @NonNull
  public final MaterialCardView noButton;

  @NonNull
  public final LinearLayout yesLayout;

  @NonNull
  public final MaterialCardView yesButton;

  private ItemGigseventRsvpButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout maybeLayout,
      @NonNull MaterialCardView maybeButton, @NonNull LinearLayout noLayout,
      @NonNull MaterialCardView noButton, @NonNull LinearLayout yesLayout,
      @NonNull MaterialCardView yesButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.maybeLayout = maybeLayout;
    this.maybeButton = maybeButton;
    this.noLayout = noLayout;
    this.noButton = noButton;
    this.yesLayout = yesLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the view is added to parent here, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // buttonsLayout is the root cast, so it and getRoot() return the same view; a different root
      // type throws ClassCastException before any child lookup runs.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      // If yesButton is found but, say, maybeLayout is not, id holds R.id.w0 at the break and that
      // resource's name is reported.
      id = R.id.t0;
      MaterialCardView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.u0;
      LinearLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      id = R.id.v0;
      MaterialCardView maybeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      id = R.id.w0;
      LinearLayout maybeLayout = ViewBindings.findChildViewById(rootView, id);
      if (maybeLayout == null) {
        break missingId;
      }

      id = R.id.x0;
      MaterialCardView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.y0;
      LinearLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field is non-null.
      return new ItemGigseventRsvpButtonsBinding((LinearLayout) rootView, buttonsLayout, maybeLayout,
          maybeButton, noLayout, noButton, yesLayout, yesButton);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
