/*
 * Holds one captured target and a variant, and invoke passes the target together with the incoming
 * argument to a static helper. Variant 0 gives the saver and a Map to
 * EmailFormState.restoreFromMap. Any other variant gives a MutableState and LayoutCoordinates to
 * FormFields.storeCoordinates.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FormStateMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Object target;

    public FormStateMapper(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.variant;
        Object obj2 = this.target;
        // The target's expected type depends on the variant. For example, a MutableState built
        // with variant 0 fails at the saver cast with ClassCastException.
        switch (i2) {
            case 0:
                return EmailFormState.restoreFromMap((SaverKt$Saver$1) obj2, (Map) obj);
            default:
                return FormFields.storeCoordinates((MutableState) obj2, (LayoutCoordinates) obj);
        }
    }
}
