/*
 * Binds the activity_immersive layout, a ConstraintLayout root with a close button and a
 * ViewPager2, to typed fields. bind checks close_button, then immersive_pager, and throws naming
 * the first id whose ViewBindings.a result is null. immersiveContainer and the private root are
 * the same view.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.valroro.feature.post.R;

public final class ActivityImmersiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout immersiveContainer;

  @NonNull
  public final ViewPager2 immersivePager;

  private ActivityImmersiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout immersiveContainer,
      @NonNull ViewPager2 immersivePager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.immersiveContainer = immersiveContainer;
    this.immersivePager = immersivePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned binding always wraps the
    // layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_immersive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmersiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast before the pager check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when immersive_pager is missing. A missing close_button is still
      // reported first.
      ConstraintLayout immersiveContainer = (ConstraintLayout) rootView;
      id = R.id.immersive_pager;
      ViewPager2 immersivePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (immersivePager == null) {
        break missingId;
      }

      return new ActivityImmersiveBinding(immersiveContainer, closeButton, immersiveContainer,
          immersivePager);
    }
    // id holds the last id assigned, so the message names exactly the missing child, for example
    // immersive_pager when only the close button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
