/*
 * Returns one view from the change-email dialog's layout on each call, chosen by kind: 0 the
 * subtitle, 1 the text field, 2 its layout, 3 the cancel button, any other value the action
 * button.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.bodylovekaylabrenda.R;

public final class ChangeEmailViewLookup implements Function0 {
    public final int kind;
    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailViewLookup(ChangeEmailDialogFragment changeEmailDialogFragment, int i) {
        this.kind = i;
        this.fragment = changeEmailDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ChangeEmailDialogFragment changeEmailDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // requireView throws IllegalStateException if called before the view exists or
                // after it is destroyed. findViewById returns null if the id is absent.
                return (TextView) changeEmailDialogFragment.requireView().findViewById(R.id.subtitle);
            case 1:
                return (TextInputEditText) changeEmailDialogFragment.requireView().findViewById(R.id.text_input_edittext);
            case 2:
                return (TextInputLayout) changeEmailDialogFragment.requireView().findViewById(R.id.text_input_layout);
            case 3:
                return changeEmailDialogFragment.requireView().findViewById(R.id.cancel_button_text);
            default:
                return changeEmailDialogFragment.requireView().findViewById(R.id.action_button_text);
        }
    }
}
