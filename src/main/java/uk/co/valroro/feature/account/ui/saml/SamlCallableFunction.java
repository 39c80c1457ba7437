/*
 * Callable that puts off building its result until call runs: $arity 0 passes a PwaToken to
 * fromPwaToken, and any other value passes a String to fromString.
 */
package uk.co.valroro.feature.account.ui.saml;

import java.util.concurrent.Callable;

public final class SamlCallableFunction implements Callable {
    public final int $arity;
    public final Object argument;

    public SamlCallableFunction(Object object, int n) {
        this.$arity = n;
        this.argument = object;
    }

    @Override
    public final Object call() {
        int n = this.$arity;
        if (n == 0) return SamlWebViewAuthModel.fromPwaToken((PwaToken) this.argument);
        return SamlWebViewAuthModel.fromString((String) this.argument);
    }
}
