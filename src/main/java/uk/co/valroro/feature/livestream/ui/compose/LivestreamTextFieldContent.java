/*
 * Captures every argument of one LivestreamTextField call, so that it can be replayed with a
 * Composer and an Integer. No selector exists, so every invoke makes the same call with the same
 * captured values. It returns whatever LivestreamTextField returns.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LivestreamTextFieldContent implements Function2 {
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final String value;
    /**
     * Passed onward as given. This class does not reconcile enabled with readOnly.
     */
    public final boolean enabled;
    public final boolean readOnly;
    public final TextFieldColors colors;
    /**
     * Passed before onFocus, so the two Function1 callbacks must not be swapped at construction:
     * their types alone would not catch the mistake.
     */
    public final Function1 onValueChange;
    public final Function1 onFocus;
    /**
     * Forwarded unchanged, with no bit added, unlike the banner content.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public LivestreamTextFieldContent(Modifier modifier, FocusRequester focusRequester, String str, boolean z, boolean z2, TextFieldColors textFieldColors, Function1 function1, Function1 function12, int i, int i2) {
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.value = str;
        this.enabled = z;
        this.readOnly = z2;
        this.colors = textFieldColors;
        this.onValueChange = function1;
        this.onFocus = function12;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, or unboxing throws.
        return LivestreamTextFieldKt.LivestreamTextField(this.modifier, this.focusRequester, this.value, this.enabled, this.readOnly, this.colors, this.onValueChange, this.onFocus, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
