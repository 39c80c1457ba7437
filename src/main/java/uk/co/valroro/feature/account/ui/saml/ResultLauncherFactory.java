/*
 * One Function1 class that serves five callbacks: $arity chooses which static method invoke calls,
 * and target holds the captured object that is passed along as the first argument.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultLauncherFactory implements Function1 {
    /**
     * 0 calls SamlAuthenticator.onAuthResult, 1 calls registerForActivity, 2 calls
     * registerForFragment, 3 calls onStateChanged, and any other value calls resolveUrl.
     */
    public final int $arity;
    public final Object target;

    public ResultLauncherFactory(Object object, int n) {
        this.$arity = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.$arity;
        if (n == 0) {
            // The argument must be a non-null Boolean, because unboxing a null throws
            // NullPointerException.
            boolean result = (Boolean) object;
            SamlAuthenticator.onAuthResult((SamlAuthenticator) this.target, result);
            return Unit.INSTANCE;
        }
        if (n == 1) return SamlAuthenticator.Companion.registerForActivity((FragmentActivity) this.target, (Function1) object);
        if (n == 2) return SamlAuthenticator.Companion.registerForFragment((Fragment) this.target, (Function1) object);
        if (n == 3) {
            SamlWebViewAuthFlowActivity.onStateChanged((SamlWebViewAuthFlowActivity) this.target, (SamlWebViewAuthModel.State) object);
            return Unit.INSTANCE;
        }
        // Every value of $arity not handled above lands here, including negative ones; both target
        // and the argument must be Strings.
        return SamlWebViewAuthModel.resolveUrl((String) this.target, (String) object);
    }
}
