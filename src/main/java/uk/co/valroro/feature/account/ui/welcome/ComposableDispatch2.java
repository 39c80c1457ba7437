/*
 * Captures the arguments of one of three composable calls so they can be called again later with a
 * Composer and an int. kind, the last constructor argument, picks the target. modifier, flag,
 * callback, changed and defaults pass through unchanged, and the Integer given to invoke is
 * appended last.
 */
package uk.co.valroro.feature.account.ui.welcome;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.AddCommentButtonKt;

/** Recompose callback that re-invokes one of several composables, chosen by kind. */
public final class ComposableDispatch2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    public final Function callback;
    public final int changed;
    public final int defaults;

    public ComposableDispatch2(Modifier modifier, boolean z, Function function, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.flag = z;
        this.callback = function;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 cast callback to Function0, and any other kind casts it to Function1, so
        // an instance built with kind 2 needs a one-argument callback or invoke throws
        // ClassCastException. A null second argument fails when it is unboxed.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return WelcomeScreenKt.recomposeWithAction(this.modifier, this.flag, (Function0) this.callback, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AddCommentButtonKt.recomposeAddCommentButton(this.modifier, this.flag, (Function0) this.callback, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return WelcomeScreenKt.recomposeWithCallback(this.modifier, this.flag, (Function1) this.callback, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
