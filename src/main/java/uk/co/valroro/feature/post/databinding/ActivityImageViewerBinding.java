/*
 * Binds the activity_image_viewer layout to typed fields: a close button, two action buttons, a
 * single image, a ViewPager and top and bottom bars inside a RelativeLayout root. inflate creates
 * the tree, and bind checks seven child ids through ViewBindings.findChildViewById in a fixed order, failing on
 * the first null. The root is exposed twice, through getRoot() and imageViewerContainer, which
 * always refer to the same RelativeLayout.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import uk.co.valroro.feature.post.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView secondaryActionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout imageViewerContainer;

  private ActivityImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView actionButton, @NonNull ImageView secondaryActionButton,
      @NonNull ImageView image, @NonNull RelativeLayout topBar, @NonNull ViewPager imagePager,
      @NonNull RelativeLayout bottomBar, @NonNull RelativeLayout imageViewerContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.image = image;
    this.topBar = topBar;
    this.imagePager = imagePager;
    this.bottomBar = bottomBar;
    this.imageViewerContainer = imageViewerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the layout's own root. Attaching is
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its check, so a break out of this block leaves id naming the
    // view that was not found and skips every later check.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondary_action_button;
      ImageView secondaryActionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager imagePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException, after all seven children were found.
      RelativeLayout imageViewerContainer = (RelativeLayout) rootView;
      return new ActivityImageViewerBinding(imageViewerContainer, closeButton, actionButton,
          secondaryActionButton, image, topBar, imagePager, bottomBar, imageViewerContainer);
    }
    // For example, with close_button and action_button present but secondary_action_button absent,
    // id holds secondary_action_button and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
