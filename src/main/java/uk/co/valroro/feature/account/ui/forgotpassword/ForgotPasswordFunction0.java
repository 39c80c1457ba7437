/*
 * Lets one class stand in for two no-argument callbacks: id 0 passes the receiver as a
 * ForgotPasswordFragment to the onViewCreated lambda, and any other id passes it as a Function0 to
 * the ProvideEmailScreen lambda. The receiver's type must fit the id, since invoke casts it
 * without checks.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import kotlin.jvm.functions.Function0;

// Dispatches to one of several lambda bodies, chosen by $arity.
public final class ForgotPasswordFunction0 implements Function0 {
    public final int $arity;
    public final Object receiver;

    public ForgotPasswordFunction0(Object receiver, int id) {
        this.$arity = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                return ForgotPasswordFragment$onViewCreated$1$1.onViewCreated$lambda$10$lambda$9((ForgotPasswordFragment) this.receiver);
            default:
                return ForgotPasswordScreenKt$ProvideEmailScreen$2.ProvideEmailScreen$lambda$2((Function0) this.receiver);
        }
    }
}
