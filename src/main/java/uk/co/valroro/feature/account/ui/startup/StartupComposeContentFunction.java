/*
 * Wraps a stored function so it can be called as a two-argument Compose content function taking a
 * Composer and an int. invoke unboxes the int and passes it, the stored function and the
 * construction-time int to one of two static renderers chosen by variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.KeyboardOverlayPopupKt;

public final class StartupComposeContentFunction implements Function2 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    /**
     * Cast at invoke to Function0 for variant 0 and to Function1 otherwise, so each caller must
     * pair the function's shape with the variant it passes.
     */
    public final Function content;
    public final int changed;

    public StartupComposeContentFunction(Function function, int i, int i2) {
        this.variant = i2;
        this.content = function;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return StartupScreenKt.showErrorDialogEntry$lambda$19((Function0) this.content, this.changed, composer, intValue);
            default:
                return KeyboardOverlayPopupKt.recomposeKeyboardOverlayPopup((Function1) this.content, this.changed, composer, intValue);
        }
    }
}
