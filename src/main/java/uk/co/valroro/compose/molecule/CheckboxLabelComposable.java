/*
 * Captures the arguments for a labelled checkbox and replays them when invoked with a Composer and
 * an int. kind chooses between an annotated-text entry and a plain-text entry. Here kind is a
 * constructor argument, not fixed by the constructor, so the caller must pair it with a label of
 * the matching type.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxLabelComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean checked;
    /**
     * Declared as CharSequence so it can hold either label form. invoke casts it to
     * AnnotatedString for kind 0 and to String for any other kind, so a label of the wrong type
     * makes that cast fail.
     */
    public final CharSequence text;
    public final CheckboxColors colors;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    public final int defaults;

    /**
     * kind is stored without any check: 0 selects the annotated-text entry and every other value
     * selects the plain-text entry.
     */
    public CheckboxLabelComposable(Modifier modifier, boolean checked, CharSequence text, CheckboxColors colors, Function1 onCheckedChange, boolean enabled, MutableInteractionSource interactionSource, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.checked = checked;
        this.text = text;
        this.colors = colors;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same captured fields in the same order; only the cast applied to
        // text differs.
        switch (this.kind) {
            case 0:
                int intValue = (Integer) obj2;
                return CheckboxesKt.checkboxWithAnnotatedTextEntry(this.modifier, this.checked, (AnnotatedString) this.text, this.colors, this.onCheckedChange, this.enabled, this.interactionSource, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return CheckboxesKt.checkboxWithTextEntry(this.modifier, this.checked, (String) this.text, this.colors, this.onCheckedChange, this.enabled, this.interactionSource, this.changed, this.defaults, (Composer) obj, intValue2);
        }
    }
}
