/*
 * Stores a modifier, an int value, a no-argument action and two flag ints. On invoke, it unboxes
 * the fresh int and calls HostLivestreamBannerKt.b with the stored arguments, followed by the
 * Composer and that int. There is no caseId, so it always calls the same helper.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HostLivestreamBannerComposable implements Function2 {
    public final Modifier modifier;
    /**
     * This value is passed to the helper as given, with no range check here.
     */
    public final int value;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public HostLivestreamBannerComposable(int value, int changed, int defaults, Modifier modifier, Function0 action) {
        this.modifier = modifier;
        this.value = value;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        int changedFlags = this.changed;
        int defaultFlags = this.defaults;
        return HostLivestreamBannerKt.b(this.modifier, this.value, this.action, changedFlags, defaultFlags, composer, intValue);
    }
}
