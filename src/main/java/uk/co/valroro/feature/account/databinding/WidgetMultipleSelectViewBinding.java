/*
 * Binds a layout that is inflated straight into an existing container instead of creating a root
 * of its own. inflate adds the layout's views to parent and then binds parent, so getRoot returns
 * that container, typed only as View. bind looks up eleven required children by ID in a fixed
 * order and throws a NullPointerException naming the first absent one. Otherwise it builds the
 * binding through the private constructor.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.account.R;

public final class WidgetMultipleSelectViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whichever container the layout was added to, not a view the layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialCardView selectedCardView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final Flow topFlow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView errorLabel;

  private WidgetMultipleSelectViewBinding(@NonNull View rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull MaterialCardView selectedCardView,
      @NonNull TextView countText, @NonNull ConstraintLayout badgeLayout,
      @NonNull Flow topFlow, @NonNull TextView titleText, @NonNull TextView errorLabel) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.selectedCardView = selectedCardView;
    this.countText = countText;
    this.badgeLayout = badgeLayout;
    this.topFlow = topFlow;
    this.titleText = titleText;
    this.errorLabel = errorLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent option and no single-argument form: the layout's views always end
   * up inside parent.
   */
  @NonNull
  public static WidgetMultipleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is not enforced, so a null parent is rejected before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The return value is unused because bind works from parent.
    inflater.inflate(R.layout.l, parent);
    // Binding parent means the lookups search all of parent's children, including any it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static WidgetMultipleSelectViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run d, e, l, o, q, J, K, L, O, V, s. If the R.id.J child is missing, the message
    // names it and the last five searches never happen.
    missingId: {
      id = R.id.d;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.o;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.q;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.J;
      MaterialCardView selectedCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCardView == null) {
        break missingId;
      }

      id = R.id.K;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.L;
      ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.O;
      // Flow is a ConstraintLayout helper and itself a View, so it is found by ID like the other
      // children.
      Flow topFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (topFlow == null) {
        break missingId;
      }

      id = R.id.V;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s;
      TextView errorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // Here rootView is passed uncast, so the root itself can never cause a ClassCastException.
      return new WidgetMultipleSelectViewBinding(rootView, frameLayout, imageView, cardView,
          contentLayout, footerLayout, selectedCardView, countText, badgeLayout, topFlow, titleText, errorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
