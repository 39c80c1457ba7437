/*
 * Captures an IntroComponents instance, a Modifier, a text and two ints. On invoke it forwards
 * them, along with the Composer and the unboxed Integer, to either the read-more helper or the
 * title helper of IntroComponents. A null second argument fails at intValue.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final IntroComponents components;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    public ContentRecomposer(IntroComponents introComponents, Modifier modifier, String str, int i, int i2, int i3) {
        // The variant is the last constructor parameter, coming after changed and defaults.
        // Swapping i3 with i or i2 compiles but picks the wrong helper and passes wrong ints.
        this.variant = i3;
        this.components = introComponents;
        this.modifier = modifier;
        this.text = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 selects invokeReadMore$lambda$12, and every other value selects
        // invokeTitle$lambda$16.
        switch (this.variant) {
            case 0:
                return IntroComponents.invokeReadMore$lambda$12(this.components, this.modifier, this.text, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return IntroComponents.invokeTitle$lambda$16(this.components, this.modifier, this.text, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
