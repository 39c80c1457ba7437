/*
 * Turns a navigation controller into a one-argument callback: invoke passes the stored
 * NavHostController and the incoming argument to one of two static helpers selected by variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.AuthFlow;

public final class StartupNavCallbackFunction implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final NavHostController navController;

    public StartupNavCallbackFunction(NavHostController navHostController, int i) {
        this.variant = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a String argument; every other variant expects an AuthFlow, and a
        // mismatched argument fails with ClassCastException.
        switch (this.variant) {
            case 0:
                return StartupScreenKt.navigateToForgotPasswordEntry$lambda$10(this.navController, (String) obj);
            default:
                return StartupScreenKt.navigateByAuthFlowEntry$lambda$11(this.navController, (AuthFlow) obj);
        }
    }
}
