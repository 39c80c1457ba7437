/*
 * Stores two untyped arguments and reinterprets them per caseId when invoked. Case 0 treats them
 * as a Function0 and a MutableState and takes a Boolean. Case 1 treats them as a
 * LivestreamViewModel and a MutableState, also with a Boolean. Every other value treats them as
 * two Function1 values and takes a Map argument.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class PermissionResultCallback implements Function1 {
    public final int caseId;
    /**
     * Both fields are typed as Object so one class fits all three cases. The casts at invoke time
     * are the only check that the stored values match the chosen caseId, and a mismatch throws
     * ClassCastException at that point.
     */
    public final Object firstArgument;
    public final Object secondArgument;

    public PermissionResultCallback(int caseId, Object firstArgument, Object secondArgument) {
        this.caseId = caseId;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return KeyboardOverlayPopupKt.a((Function0) this.firstArgument, (MutableState) this.secondArgument, booleanValue);
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamScreenKt.s((LivestreamViewModel) this.firstArgument, (MutableState) this.secondArgument, booleanValue);
            }
            default:
                return PermissionsWallKt.c((Function1) this.firstArgument, (Function1) this.secondArgument, (Map) obj);
        }
    }
}
