/*
 * Lets one class act as three single-argument callbacks for the email screen: invoke picks the
 * body from $arity and passes the stored receiver along with the incoming argument. Id 0 pairs an
 * EmailFormState receiver with a TextFieldValue, id 1 pairs a Function0 receiver with a
 * KeyboardActionScope, and other ids pair the view model with a String.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.EmailFormState;

// Dispatches to one of several single-argument lambda bodies, chosen by $arity.
public final class ForgotPasswordFunction1 implements Function1 {
    public final int $arity;
    public final Object receiver;

    /**
     * Nothing checks the receiver against the id; a wrong pairing throws ClassCastException only
     * when invoke runs.
     */
    public ForgotPasswordFunction1(Object receiver, int id) {
        this.$arity = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object change) {
        switch (this.$arity) {
            case 0:
                return ForgotPasswordScreenKt$ProvideEmailScreen$1.ProvideEmailScreen$lambda$1$lambda$0((EmailFormState) this.receiver, (TextFieldValue) change);
            case 1:
                return ForgotPasswordScreenKt$ProvideEmailScreen$1.onKeyboardAction((Function0) this.receiver, (KeyboardActionScope) change);
            default:
                // Any id other than 0 or 1 falls through to here, so the receiver must then be a
                // ForgotPasswordViewModel and the argument a String.
                return ForgotPasswordScreenKt.onEmailChangedEntry((ForgotPasswordViewModel) this.receiver, (String) change);
        }
    }
}
