/*
 * Wraps a deferred call to one of two composable functions behind the two-argument function
 * interface. The constructor stores a modifier, a text, a click callback and two ints. When
 * `invoke` later receives a `Composer` and an int, it passes the stored values plus those two
 * arguments to the function that `variant` selects.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;

public final class GetStartedButtonScope implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public GetStartedButtonScope(Modifier modifier, String str, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.text = str;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Only 0 routes to `errorPage`. Every other value, negatives included, reaches
        // `getStartedButtonEntry`.
        switch (this.variant) {
            case 0:
                // If `p0` is not a `Composer` or `p1` is not an `Integer`, these casts throw
                // `ClassCastException`. A null `p1` throws `NullPointerException` when unboxed.
                Composer it = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                return PageErrorPreviewsKt.errorPage(this.modifier, this.text, this.onClick, this.changed, this.defaults, it, intValue);
            default:
                Composer assertStandard = (Composer) p0;
                int intValue2 = ((Integer) p1).intValue();
                return TermsPolicyScreenKt.getStartedButtonEntry(this.modifier, this.text, this.onClick, this.changed, this.defaults, assertStandard, intValue2);
        }
    }
}
