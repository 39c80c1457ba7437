/*
 * Binds a layout whose RelativeLayout root holds a ViewPager, a TabLayout and a ProgressBar. It
 * exposes each as a typed field and exposes the root again as container. The inflate overloads
 * inflate the layout and always pass the root to bind. bind finds the three children by ID in a
 * fixed order and throws on the first one missing, naming its resource, so a returned binding
 * always has all five fields non-null.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerPageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as rootView: the root itself serves as the container.
   */
  @NonNull
  public final RelativeLayout container;

  private WidgetStickerPageListBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs, @NonNull ProgressBar progress,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
    this.progress = progress;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout params; a true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStickerPageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id names the view that was not found; for
    // example, with the pager present but the tabs missing, the message names R.id.Q.
    missingId: {
      id = R.id.P;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.Q;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.R;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // container is the root cast again; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WidgetStickerPageListBinding((RelativeLayout) rootView, pager, tabs, progress,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
