/*
 * Function1 that binds a SamlWebViewAuthModel to one of its static handlers. $arity chooses the
 * handler and with it the type the argument must have.
 */
package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class SamlModelFunction1 implements Function1 {
    public final int $arity;
    public final SamlWebViewAuthModel model;

    public SamlModelFunction1(SamlWebViewAuthModel samlWebViewAuthModel, int n) {
        this.$arity = n;
        this.model = samlWebViewAuthModel;
    }

    @Override
    public final Object invoke(Object object) {
        // 0 calls handleTokenError, 1 onPwaTokenError, 2 awaitPwaTokenMaybe, 3
        // handleTokenLoadingFor, 4 onRequestUrlError, and any other value onAuthenticationToken.
        int n = this.$arity;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) return SamlWebViewAuthModel.onAuthenticationToken(this.model, (AuthenticationToken)object);
                        return SamlWebViewAuthModel.onRequestUrlError(this.model, (Throwable)object);
                    }
                    return SamlWebViewAuthModel.handleTokenLoadingFor(this.model, (String)object);
                }
                return SamlWebViewAuthModel.awaitPwaTokenMaybe(this.model, (String)object);
            }
            return SamlWebViewAuthModel.onPwaTokenError(this.model, (Throwable)object);
        }
        return SamlWebViewAuthModel.handleTokenError(this.model, (String)object);
    }
}
