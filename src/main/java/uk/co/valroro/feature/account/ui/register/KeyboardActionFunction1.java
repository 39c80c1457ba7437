/*
 * Implements Function1 for keyboard actions. The argument is cast to KeyboardActionScope and
 * passed, together with the stored block, to the register screen's submit handler for kind 0 or to
 * the select-community screen's handler for any other kind.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared holder for keyboard action lambdas; kind selects which body runs.
public final class KeyboardActionFunction1 implements Function1 {

    public final int kind;
    /**
     * The block is passed through unchanged; kind only decides which screen's handler receives it.
     */
    public final Function0 block;

    public KeyboardActionFunction1(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Function0 block = this.block;
        // The cast runs before the switch, so an argument that is not a KeyboardActionScope fails
        // for every kind.
        KeyboardActionScope scope = (KeyboardActionScope) obj;
        switch (kind) {
            case 0:
                return RegisterScreenKt$RegisterScreen$6.submitOnKeyboardAction(block, scope);
            default:
                return SelectCommunityScreenKt$SelectCommunityScreen$3$1$1.submitFromKeyboard(block, scope);
        }
    }
}
