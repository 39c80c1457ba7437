/*
 * Gives typed access to five required children of a RelativeLayout-rooted layout with text-entry,
 * subtitle and hint views. Either inflate overload creates the tree from its layout resource and
 * passes the root to bind. bind finds each child by ID and builds the binding only if all five are
 * present; otherwise it throws a NullPointerException naming the first absent ID. getRoot returns
 * the view given to bind.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.valroro.feature.account.R;

public final class ProfileEditTextInputPlainColoursBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  private ProfileEditTextInputPlainColoursBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull TextView subtitleText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditTextInputPlainColoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditTextInputPlainColoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds the root afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditTextInputPlainColoursBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run P, p0, q0, s0, t0. A missing R.id.q0 child leaves id at R.id.q0, and the last
    // two searches are skipped.
    missingId: {
      id = R.id.P;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.p0;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than being reported as missing.
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.q0;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ProfileEditTextInputPlainColoursBinding((RelativeLayout) rootView, editText,
          inputEditText, inputLayout, subtitleText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
