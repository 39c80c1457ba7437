/*
 * Holds an authenticated navigation value and a callback and exposes them as a one-argument
 * function over a NavGraphBuilder. invoke hands both captured values and the builder to one of
 * three static graph-building helpers picked by variant and returns that helper's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class StartupNavGraphBuilderFunction implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final PageNavigation.Authenticated authenticated;
    public final Function1 callback;

    public StartupNavGraphBuilderFunction(PageNavigation.Authenticated authenticated, Function1 function1, int i) {
        this.variant = i;
        this.authenticated = authenticated;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 and 1 are matched explicitly; 2 and every other value use the last helper.
        switch (this.variant) {
            case 0:
                return StartupScreenKt.addAuthenticatedRoutesAEntry$lambda$60(this.authenticated, this.callback, (NavGraphBuilder) obj);
            case 1:
                return StartupScreenKt.authenticatedNavGraph$lambda$64(this.authenticated, this.callback, (NavGraphBuilder) obj);
            default:
                return StartupScreenKt.addAuthenticatedRoutesCEntry$lambda$36(this.authenticated, this.callback, (NavGraphBuilder) obj);
        }
    }
}
