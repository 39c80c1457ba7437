/*
 * Binds the messages tutorial dialog layout, whose root is a LinearLayout, to typed fields for two
 * images and two buttons. Callers either inflate, which creates the view tree and then binds it,
 * or call bind on an existing tree; both end in bind, which looks each child up by id and fails
 * fast if any is absent, so a returned binding never holds a null view.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;

public final class DialogMessagesTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView tutorialImageOne;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final ImageView tutorialImageTwo;

  private DialogMessagesTutorialBinding(@NonNull LinearLayout root,
      @NonNull ImageView tutorialImageOne, @NonNull Button buttonOne, @NonNull Button buttonTwo,
      @NonNull ImageView tutorialImageTwo) {
    this.root = root;
    this.tutorialImageOne = tutorialImageOne;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.tutorialImageTwo = tutorialImageTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMessagesTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; attaching is done by hand below. With attachToParent true and a null parent, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialogMessagesTutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagesTutorialBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tutorialImageOne;
      // Lookups run in the order shown and stop at the first miss; if both buttons are absent, the
      // message names buttonOne.
      ImageView tutorialImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageOne == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.tutorialImageTwo;
      ImageView tutorialImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageTwo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogMessagesTutorialBinding((LinearLayout) rootView, tutorialImageOne, buttonOne,
          buttonTwo, tutorialImageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
