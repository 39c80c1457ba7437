/*
 * Packages three captured values as a one-argument callback. invoke chooses one of three static
 * handlers by variant and forwards the captured values plus the incoming argument. That argument
 * is a String for variant 0, a MessageDialogBuilder for variant 1, and a NavGraphBuilder receiving
 * routes for any other variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class StartupDialogCallbackFunction implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public StartupDialogCallbackFunction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return StartupScreenKt$StartupScreen$2.invoke$lambda$4$lambda$1$lambda$0((ComponentActivity) this.first, (CoroutineScope) this.second, (SnackbarHostStateWrapper) this.third, (String) obj);
            case 1:
                // In this branch first must be a ForceUpgradeDialogFactory, second an
                // UpgradeStrategy.Misconfigured and third a Function0, and the incoming builder is
                // handed to the factory method as its last argument.
                MessageDialogBuilder messageDialogBuilder = (MessageDialogBuilder) obj;
                Function0 function0 = (Function0) this.third;
                return ForceUpgradeDialogFactory.misconfiguredDialogBuilder$lambda$1((ForceUpgradeDialogFactory) this.first, (UpgradeStrategy.Misconfigured) this.second, function0, messageDialogBuilder);
            default:
                // The default branch treats first as the authenticated page navigation and third
                // as a callback, and returns whatever the route-adding helper returns.
                return StartupScreenKt.addAuthenticatedRoutesAll$lambda$14((PageNavigation.Authenticated) this.first, (NavHostController) this.second, (Function1) this.third, (NavGraphBuilder) obj);
        }
    }
}
