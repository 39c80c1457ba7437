/*
 * Binds the activity_view_image_adapter layout to typed fields: a RelativeLayout root holding a
 * TouchImageView, an AspectRatioImageView, an overlay icon and a caption. bind checks touch_image,
 * image, overlay_icon and caption_text in that order and throws naming the first id with a null
 * result. imageAdapterContainer is the root itself, so both fields point at one view.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.view.AspectRatioImageView;

public final class ActivityViewImageAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * touchImage and image are two separate image views bound from different ids, and both must be
   * present for the binding to exist.
   */
  @NonNull
  public final TouchImageView touchImage;

  @NonNull
  public final RelativeLayout imageAdapterContainer;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView captionText;

  private ActivityViewImageAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView touchImage, @NonNull RelativeLayout imageAdapterContainer,
      @NonNull AspectRatioImageView image, @NonNull ImageView overlayIcon,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.touchImage = touchImage;
    this.imageAdapterContainer = imageAdapterContainer;
    this.image = image;
    this.overlayIcon = overlayIcon;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always sees the layout's own
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_view_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.touch_image;
      TouchImageView touchImage = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (touchImage == null) {
        break missingId;
      }

      // The root is cast before the remaining checks. A root that is not a RelativeLayout throws
      // ClassCastException as soon as touch_image is found, before image, overlay_icon or
      // caption_text are checked.
      RelativeLayout imageAdapterContainer = (RelativeLayout) rootView;
      id = R.id.image;
      AspectRatioImageView image = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay_icon;
      ImageView overlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ActivityViewImageAdapterBinding(imageAdapterContainer, touchImage,
          imageAdapterContainer, image, overlayIcon, captionText);
    }
    // id is the one whose check returned null, for example caption_text when the first three views
    // exist. The message uses the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
