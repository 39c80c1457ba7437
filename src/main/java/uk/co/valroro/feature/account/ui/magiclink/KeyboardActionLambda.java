/*
 * Keyboard action callback that wraps a zero-argument action and, on invoke, passes it with the
 * KeyboardActionScope to one of two handlers chosen by functionId. Id 0 routes to
 * MagicLinkScreenKt$CodeProvider$1$1.onKeyboardDone and every other id to
 * MagicLinkScreenKt$ProvideEmailScreen$1.onEmailKeyboardAction.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardActionLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    public final Function0 action;

    public KeyboardActionLambda(int i, Function0 function0) {
        this.functionId = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.functionId;
        Function0 function0 = this.action;
        // The cast happens before the switch, so an argument that is not a KeyboardActionScope
        // fails whatever the functionId.
        KeyboardActionScope keyboardActionScope = (KeyboardActionScope) obj;
        switch (i) {
            case 0:
                return MagicLinkScreenKt$CodeProvider$1$1.onKeyboardDone(function0, keyboardActionScope);
            default:
                return MagicLinkScreenKt$ProvideEmailScreen$1.onEmailKeyboardAction(function0, keyboardActionScope);
        }
    }
}
