/*
 * inflate creates fragment_edit_account, and bind looks up each required child by id, building the
 * binding only once all three are found. The layout comes from the feature module's R, while the
 * ids come from the app module's R imported here.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/** The views of fragment_edit_account: the field container, the progress bar and the save button. */
public final class FragmentEditAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button save;

  private FragmentEditAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fieldsContainer, @NonNull ProgressBar progressBar, @NonNull Button save) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
    this.progressBar = progressBar;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, and adds the view only when
    // attachToParent is true. A null parent then throws NullPointerException.
    View root = inflater.inflate(uk.co.valroro.feature.account.R.layout.fragment_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentEditAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still naming that view. For
    // example, a missing save button leaves id at R.id.edit_account_save for the message below.
    missingId: {
      id = R.id.edit_account_fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.edit_account_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.edit_account_save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException.
      return new FragmentEditAccountBinding((LinearLayout) rootView, fieldsContainer, progressBar, save);
    }
    // getResourceName gives the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
