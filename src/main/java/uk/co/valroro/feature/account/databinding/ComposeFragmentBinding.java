/*
 * inflate builds the layout and passes it to bind, which casts the root. As the root is itself the
 * ComposeView, rootView and composeView hold the same object.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import uk.co.valroro.feature.account.R;

/** View binding of layout compose_fragment: a ComposeView as the root. */
public final class ComposeFragmentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeFragmentBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent still supplies layout params, then adds the view only if
    // asked. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.compose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new ComposeFragmentBinding((ComposeView) rootView, composeView);
  }
}
