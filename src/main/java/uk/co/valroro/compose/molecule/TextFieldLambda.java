/*
 * Captures a TextFieldScope, a modifier, a string and two masks. On invoke it forwards them, with
 * the Composer and the incoming int, to either the error message wrapper or the supporting text
 * wrapper. Both calls take identical arguments in identical order.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable {@code (Composer, Int)} lambda for the error message and supporting text
 * composables of {@link TextFieldScope}, selected by {@link #kind}.
 */
public final class TextFieldLambda implements Function2<Object, Object, Object> {

    /**
     * Kind 0 renders the error message; any other value renders the supporting text.
     */
    public static final int KIND_ERROR_MESSAGE = 0;

    public final int kind;
    public final TextFieldScope scope;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    /**
     * Captured mask forwarded after changed. The int received by invoke is a different value and
     * goes last.
     */
    public final int changedFlags;

    public TextFieldLambda(TextFieldScope scope,
                           Modifier modifier,
                           String text,
                           int changed,
                           int changedFlags,
                           int kind) {
        this.kind = kind;
        this.scope = scope;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // A null second argument throws NullPointerException on unboxing before either branch
        // runs.
        int flags = (Integer) changedArg;
        switch (kind) {
            case KIND_ERROR_MESSAGE:
                return TextFieldScope.errorMessageWrapper(
                    scope, modifier, text, changed, changedFlags,
                    (Composer) composer, flags
                );
            default:
                return TextFieldScope.supportingTextWrapper(
                    scope, modifier, text, changed, changedFlags,
                    (Composer) composer, flags
                );
        }
    }
}
