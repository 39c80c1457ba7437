/*
 * Captures a modifier, a no-argument action and two flag ints so that a call taking just those can
 * be run again through Function2 with a Composer and an int. caseId 0 targets
 * HostLivestreamBannerKt.h and every other value targets LivestreamButtonsKt.n. Both receive
 * modifier, action, changed, defaults, the Composer and the fresh int, in that order.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierFunctionComposable implements Function2 {
    public final int caseId;
    public final Function0 action;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes the ints first and the objects last, which differs from the order in
     * which the helpers receive them. Callers must match this signature, not the helper's.
     */
    public ModifierFunctionComposable(int changed, int defaults, int caseId, Modifier modifier, Function0 action) {
        this.caseId = caseId;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return HostLivestreamBannerKt.h(this.modifier, this.action, changedFlags, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return LivestreamButtonsKt.n(this.modifier, this.action, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
