/*
 * Captures the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an int. Each constructor fixes kind, so kind always matches the payload type that
 * constructor stored.
 */
package uk.co.valroro.feature.account.ui.welcome;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.LivestreamDebugDialogKt;

/** Recompose callback for the welcome screen content or the livestream debug dialog. */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function1 callback;
    public final int changed;

    /**
     * Stores a String payload with kind 1, which invoke sends to
     * LivestreamDebugDialogKt.recomposeDebugDialog with the string first and the two flags after
     * it.
     */
    public ScreenContentLambda(String str, boolean z, boolean z2, Function1 function1, int i) {
        this.kind = 1;
        this.payload = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * Takes the flags before the SideEffects payload, matching kind 0's call, where
     * WelcomeScreenKt.recomposeWithSideEffects receives both flags first.
     */
    public ScreenContentLambda(boolean z, boolean z2, SideEffects sideEffects, Function1 function1, int i) {
        this.kind = 0;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.payload = sideEffects;
        this.callback = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind is set only by the two constructors, to 0 or 1, so default serves exactly the
        // String constructor.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return WelcomeScreenKt.recomposeWithSideEffects(this.firstFlag, this.secondFlag, (SideEffects) this.payload, this.callback, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LivestreamDebugDialogKt.recomposeDebugDialog((String) this.payload, this.firstFlag, this.secondFlag, this.callback, this.changed, composer2, intValue2);
        }
    }
}
