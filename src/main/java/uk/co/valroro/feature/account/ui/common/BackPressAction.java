/*
 * Closes over one target. Variants 0 and 1 pass it to FormFields as a Function0, for a keyboard
 * action or a click. Any other variant passes it to IntroComponents.navigateBack as an
 * OnBackPressedDispatcher.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Object target;

    public BackPressAction(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i2 = this.variant;
        Object obj = this.target;
        // The target is cast per case, so a dispatcher captured with variant 0 or 1 fails with
        // ClassCastException.
        switch (i2) {
            case 0:
                return FormFields.handleKeyboardAction((Function0) obj);
            case 1:
                return FormFields.handleClick((Function0) obj);
            default:
                return IntroComponents.navigateBack((OnBackPressedDispatcher) obj);
        }
    }
}
