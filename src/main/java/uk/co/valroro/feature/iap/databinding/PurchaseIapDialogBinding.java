/*
 * Inflates the purchase dialog layout and holds typed references to its views. Both inflate
 * overloads end in bind. bind looks up every required view by id under the root and builds the
 * binding only if all of them are found; otherwise it fails and names the first view that is
 * absent. getRoot returns the same ConstraintLayout that is stored as contentLayout.
 */
package uk.co.valroro.feature.iap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.iap.R;

public final class PurchaseIapDialogBinding implements ViewBinding {
  @NonNull
  public final Group contentGroup;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final FrameLayout overlayFrame;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final Button purchaseButton;
  /**
   * Same object as contentLayout, because bind passes the root into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Button secondaryButton;
  @NonNull
  public final TextView titleText;

  private PurchaseIapDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button purchaseButton,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull Group contentGroup,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout overlayFrame,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.purchaseButton = purchaseButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.contentGroup = contentGroup;
    this.progressBar = progressBar;
    this.overlayFrame = overlayFrame;
    this.secondaryButton = secondaryButton;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PurchaseIapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseIapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards. parent may therefore be null
    // only when attachToParent is false; with true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.purchaseIapDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseIapDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup gives null it still holds the id of
    // the view that was missing.
    int id = R.id.imageView;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      // The root itself serves as the content layout; a root of any other type fails this cast
      // with a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.purchaseButton;
      Button purchaseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton != null) {
        id = R.id.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.messageText;
          TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (messageText != null) {
            id = R.id.contentGroup;
            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (contentGroup != null) {
              id = R.id.progressBar;
              ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
              if (progressBar != null) {
                id = R.id.overlayFrame;
                FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (overlayFrame != null) {
                  id = R.id.secondaryButton;
                  Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                  if (secondaryButton != null) {
                    // rootView and contentLayout receive the same object.
                    return new PurchaseIapDialogBinding(contentLayout, imageView, contentLayout,
                        purchaseButton, titleText, messageText, contentGroup, progressBar,
                        overlayFrame, secondaryButton);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if titleText is absent, id holds
    // R.id.titleText and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
