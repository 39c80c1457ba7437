/*
 * Binds a ConstraintLayout-rooted layout to typed fields for its badge, buttons row, divider,
 * header, icon, label, progress bar and status text. Both inflate overloads only inflate the
 * layout and delegate to bind. bind finds each child by ID and builds the binding only once all
 * eight lookups succeed; otherwise it throws before any binding exists.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.event.R;

public final class ItemGigseventRsvpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final View divider;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  private ItemGigseventRsvpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView badge, @NonNull LinearLayout buttons,
      @NonNull View divider, @NonNull View header, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ProgressBar progress, @NonNull TextView status) {
    this.rootView = rootView;
    this.content = content;
    this.badge = badge;
    this.buttons = buttons;
    this.divider = divider;
    this.header = header;
    this.icon = icon;
    this.label = label;
    this.progress = progress;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGigseventRsvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGigseventRsvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; when attachToParent is true it is added to
    // parent afterwards, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGigseventRsvpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A break from this labelled block skips the constructor and reaches the error path with id
    // still holding the ID that failed, because id is reassigned just before each lookup. For
    // example, if divider and header are found but icon is not, id equals R.id.D when the block
    // exits, and the message names that resource.
    missingId: {
      id = R.id.m;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.n;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.E;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.O;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // content is the root itself rather than a child, so it has no lookup and can never be
      // reported missing; a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.r0;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.s0;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, so no field of the binding is
      // null.
      return new ItemGigseventRsvpBinding((ConstraintLayout) rootView, content, badge, buttons,
          divider, header, icon, label, progress, status);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
