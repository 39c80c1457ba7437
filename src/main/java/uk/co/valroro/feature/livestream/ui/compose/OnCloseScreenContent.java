/*
 * Holds two no-argument callbacks and one flag int, and forwards them with a Composer and an
 * Integer to one of two OnCloseScreenKt renderers, chosen by classId.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnCloseScreenContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Function0 onClose;
    public final Function0 onTouchOutside;
    /**
     * The only flag captured here. No default-flags value exists for these renderers.
     */
    public final int changed;

    /**
     * The flag int comes third and the selector fourth, so the two ints must not be swapped.
     */
    public OnCloseScreenContent(Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.onClose = function0;
        this.onTouchOutside = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return OnCloseScreenKt.renderCloseScreen(this.onClose, this.onTouchOutside, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Every classId other than 0 renders through this overlay method.
                return OnCloseScreenKt.renderCloseOverlay(this.onClose, this.onTouchOutside, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
