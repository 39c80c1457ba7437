/*
 * Binds a layout that is a single RecyclerView, which serves as both the root and the list field.
 * inflate always routes through bind, and bind does no ID lookup: it only checks for null and
 * casts, so any RecyclerView passed in becomes a binding.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerPackBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private WidgetStickerPackBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStickerPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStickerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is a separate step when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStickerPackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are the same object; a view that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new WidgetStickerPackBinding((RecyclerView) rootView, list);
  }
}
