/*
 * Binds the blank empty-list layout, whose root is a RelativeLayout with no child views exposed.
 * Both inflate overloads create the view tree and pass its root to bind, which only checks for
 * null and casts, so it does no id lookups and cannot fail on missing children.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.message.R;

public final class EmptyListElementBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private EmptyListElementBlankBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyListElementBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListElementBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.emptyListElementBlank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListElementBlankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyListElementBlankBinding((RelativeLayout) rootView);
  }
}
