/*
 * Wraps one captured value in a Function1 whose meaning depends on kind. Kind 0 treats the value
 * as a Function0 and passes it, with a KeyboardActionScope, to a static member of
 * ChangePasswordScreenKt$ChangePasswordForm$1. Any other kind treats it as a saver and passes it,
 * with the saved Map, to FormState.restore.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChangePasswordFormActionCallback implements Function1 {
    public final int kind;
    /**
     * Untyped so one class can hold either kind of captured value. The cast happens in invoke and
     * throws ClassCastException if kind and value do not match.
     */
    public final Object value;

    public ChangePasswordFormActionCallback(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt$ChangePasswordForm$1.g((Function0) value, (KeyboardActionScope) argument);
            default:
                return FormState.restore((SaverKt$Saver$1) value, (Map) argument);
        }
    }
}
