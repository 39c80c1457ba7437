/*
 * Stores a modifier, a Streams value, a content function and two flag ints so that a
 * StreamsLayoutKt call can be made again through Function2. On invoke, the Composer and the boxed
 * int are unwrapped and passed last, after the stored flags. caseId 0 calls i and every other
 * value calls a, and the helper's result is returned as is.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StreamsComposable implements Function2 {
    public final int caseId;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Streams streams;
    public final Function4 content;

    public StreamsComposable(Modifier modifier, Streams streams, Function4 content, int changed, int defaults, int caseId) {
        this.caseId = caseId;
        this.modifier = modifier;
        this.streams = streams;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The boxed change value is unboxed here, so a null argument throws before the
                // helper is called.
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return StreamsLayoutKt.i(this.modifier, this.streams, this.content, changedFlags, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return StreamsLayoutKt.a(this.modifier, this.streams, this.content, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
