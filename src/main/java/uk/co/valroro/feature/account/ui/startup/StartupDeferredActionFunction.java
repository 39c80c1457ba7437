/*
 * Packages three captured values as a no-argument action. invoke picks one of four static handlers
 * by variant, casts first, second and third to that handler's parameter types, and returns its
 * result. The same three fields hold different types per variant, from an activity, scope and
 * snackbar wrapper to a required-upgrade strategy with callbacks or a user with a nav controller.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;

public final class StartupDeferredActionFunction implements Function0 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public StartupDeferredActionFunction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 2 select specific handlers; every other value, including negatives, reaches
        // the anonymous-user handler and fails on its casts unless the fields happen to match its
        // types.
        switch (this.variant) {
            case 0:
                return StartupScreenKt$StartupScreen$2.invoke$lambda$4$lambda$1$lambda$2((ComponentActivity) this.first, (CoroutineScope) this.second, (SnackbarHostStateWrapper) this.third);
            case 1:
                return StartupScreenKt.dispatchUpgradeMessageEntry$lambda$3((UpgradeStrategy.Required) this.first, (Function1) this.second, (Function0) this.third);
            case 2:
                return StartupScreenKt.handleRequiredUpgradeDismissEntry$lambda$34((UpgradeStrategy.Required) this.first, (Activity) this.second, (MutableState) this.third);
            default:
                return StartupScreenKt.handleAnonymousUserEntry$lambda$2((AnonymousUser) this.first, (NavHostController) this.second, (Function1) this.third);
        }
    }
}
