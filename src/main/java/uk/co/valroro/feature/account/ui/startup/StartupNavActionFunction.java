/*
 * Turns a navigation controller into a no-argument action: invoke forwards the stored
 * NavHostController to one of six static helpers in StartupScreenKt chosen by variant and returns
 * that helper's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class StartupNavActionFunction implements Function0 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final NavHostController navController;

    public StartupNavActionFunction(NavHostController navHostController, int i) {
        this.variant = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Variants 0 through 4 map to fixed helpers; 5 or any other unmatched value, including
        // negatives, runs the last helper, so one class can back all six actions.
        switch (this.variant) {
            case 0:
                return StartupScreenKt.navigateToLoginEntry$lambda$6(this.navController);
            case 1:
                return StartupScreenKt.navigateToRegisterEntry$lambda$7(this.navController);
            case 2:
                return StartupScreenKt.popBackStackEntry$lambda$9(this.navController);
            case 3:
                return StartupScreenKt.popAndNavigateToForgotPassword$lambda$8(this.navController);
            case 4:
                return StartupScreenKt.navigateToWalkthroughEntry$lambda$3(this.navController);
            default:
                return StartupScreenKt.navigateToPrivacyPolicyEntry$lambda$5(this.navController);
        }
    }
}
