/*
 * Binds a layout whose root is itself a CheckBox, with no children to look up. inflate creates it
 * and bind wraps it, storing the same CheckBox as both the root and checkBox.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.account.R;

public final class WidgetMultipleSelectBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private WidgetMultipleSelectBottomSheetItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMultipleSelectBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMultipleSelectBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMultipleSelectBottomSheetItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time; casting null would
    // otherwise succeed and build a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new WidgetMultipleSelectBottomSheetItemBinding((CheckBox) rootView, checkBox);
  }
}
