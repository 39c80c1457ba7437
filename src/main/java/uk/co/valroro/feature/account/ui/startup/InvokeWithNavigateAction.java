/*
 * Zero-argument wrapper around a stored Function1, dispatched by kind. 0 hands the function to the
 * walkthrough's invokeOnCompleted, 1 to StartupScreenKt.invokeWithNullCallback, and any other kind
 * to invokeWithEmptyCallback. The constructor takes the function first and the kind second, the
 * reverse of DialogActionFunction1.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithNavigateAction implements Function0 {
    public final int kind;
    public final Function1 transform;

    public InvokeWithNavigateAction(final Function1 invokeOnCompleted, final int kind) {
        this.kind = kind;
        this.transform = invokeOnCompleted;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Function1 transform = this.transform;
        switch (kind) {
            case 0:
                return PageNavigationImpl$AuthenticatedImpl$walkthrough$1.invokeOnCompleted(transform);
            case 1:
                return StartupScreenKt.invokeWithNullCallback(transform);
            default:
                return StartupScreenKt.invokeWithEmptyCallback(transform);
        }
    }
}
