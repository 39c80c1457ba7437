/*
 * Binds the account_header_user_field layout, a ConstraintLayout root holding an icon, a label and
 * a value view, to typed fields. inflate builds the view tree, and bind asks ViewBindings.a for
 * each child id in a fixed order, stopping at the first null. A binding therefore holds all three
 * views or is never created. Callers keep the binding and reach the root through getRoot().
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

public final class AccountHeaderUserFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fieldIcon;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final TextView fieldValue;

  private AccountHeaderUserFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fieldIcon,
      @NonNull TextView fieldLabel, @NonNull TextView fieldValue) {
    this.rootView = rootView;
    this.fieldIcon = fieldIcon;
    this.fieldLabel = fieldLabel;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderUserFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderUserFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the inflated
    // root, not the parent. The parent is still passed so the inflater can build layout
    // parameters. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.account_header_user_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderUserFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_icon;
      ImageView fieldIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView fieldLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.field_value;
      TextView fieldValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      return new AccountHeaderUserFieldBinding((ConstraintLayout) rootView, fieldIcon, fieldLabel, fieldValue);
    }
    // id still holds the last id tried, so the message names the first missing child. For example,
    // if field_label is absent, field_value is never checked and the message names field_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
