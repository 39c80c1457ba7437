/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes three required children,
 * an ImageView, a TextView and a SectionCard, as final fields. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and throws if any is absent. A binding that gets
 * built therefore always holds non-null views.
 */
package uk.co.valroro.feature.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.bookmark.R;
import uk.co.valroro.lib.design.card.SectionCard;

public final class EmptyBookmarksPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final SectionCard sectionCard;

  private EmptyBookmarksPlaceholderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView placeholderImage, @NonNull final TextView placeholderText,
      @NonNull final SectionCard sectionCard) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
    this.sectionCard = sectionCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBookmarksPlaceholderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBookmarksPlaceholderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and any parent only supplies
    // layout parameters. When attachToParent is true, the addView call below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.bookmarkItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBookmarksPlaceholderBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block gives every lookup failure one exit. Each null result breaks out while id
    // still holds the identifier that failed. For example, a null at the second step leaves id as
    // R.id.bookmarkSpinner for the message below.
    missingId: {
      id = R.id.bookmarkDivider;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.bookmarkSpinner;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.bookmarkFooter;
      SectionCard sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive a ConstraintLayout or a
      // ClassCastException follows.
      return new EmptyBookmarksPlaceholderBinding((ConstraintLayout) rootView, placeholderImage, placeholderText, sectionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
