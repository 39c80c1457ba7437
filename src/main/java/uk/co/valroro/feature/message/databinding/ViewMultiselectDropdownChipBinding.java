/*
 * Binds the chip layout: a LinearLayout root holding one TextView. inflate creates the view
 * detached, adds it to parent on request, and passes it to bind, which finds chip_text or throws.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.bodylovekaylabrenda.R;

/** Binding for one chosen friend's chip on the new conversation screen. */
public final class ViewMultiselectDropdownChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chipText;

  private ViewMultiselectDropdownChipBinding(@NonNull LinearLayout rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiselectDropdownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_multiselect_dropdown_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiselectDropdownChipBinding bind(@NonNull View rootView) {
    int id = R.id.chip_text;
    TextView chipText = ViewBindings.findChildViewById(rootView, id);
    // A layout without chip_text fails here, at bind time, with a NullPointerException naming the
    // id, rather than later when chipText is used.
    if (chipText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new ViewMultiselectDropdownChipBinding((LinearLayout) rootView, chipText);
  }
}
