/*
 * Captures an authenticated user, nav controller, authenticated navigation and callback so they
 * can be rendered as a Compose content function taking a Composer and an int. The constructor used
 * fixes variant, and invoke forwards the same captured values, the stored int and the unboxed
 * call-time int to one of two static content functions. The two branches differ only in their
 * target, not in argument order.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StartupNavComposeContentFunction implements Function2 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final AuthenticatedUser user;
    public final NavHostController navController;
    public final PageNavigation.Authenticated authenticated;
    public final Function1 callback;
    public final int changed;

    /**
     * Sets variant 0; parameters arrive in user, controller, navigation, callback order.
     */
    public StartupNavComposeContentFunction(AuthenticatedUser authenticatedUser, NavHostController navHostController, PageNavigation.Authenticated authenticated, Function1 function1, int i) {
        this.variant = 0;
        this.user = authenticatedUser;
        this.navController = navHostController;
        this.authenticated = authenticated;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * Sets variant 1; the callback comes second here, and this differing parameter order is what
     * lets Java tell the two overloads apart, so swapping arguments at a call site selects the
     * other variant.
     */
    public StartupNavComposeContentFunction(AuthenticatedUser authenticatedUser, Function1 function1, NavHostController navHostController, PageNavigation.Authenticated authenticated, int i) {
        this.variant = 1;
        this.user = authenticatedUser;
        this.callback = function1;
        this.navController = navHostController;
        this.authenticated = authenticated;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AuthenticatedUser authenticatedUser = this.user;
                return StartupScreenKt.authenticatedContent(authenticatedUser, this.navController, this.authenticated, this.callback, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return StartupScreenKt.authenticatedContent$lambda$66$lambda$65(this.user, this.navController, this.authenticated, this.callback, this.changed, composer2, intValue2);
        }
    }
}
