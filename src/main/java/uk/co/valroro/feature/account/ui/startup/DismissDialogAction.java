/*
 * Zero-argument function whose behaviour depends on kind. With 0 it casts target to
 * PageNavigationImpl and returns PageNavigationImpl.resolveViewModel of it. With any other value
 * it casts target to a Function0 and passes it to StartupScreenKt.invokeEntry.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final int kind;
    public final Object target;

    public DismissDialogAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        // A target that does not match its kind fails with ClassCastException when invoke runs,
        // not at construction.
        switch (kind) {
            case 0:
                return PageNavigationImpl.resolveViewModel((PageNavigationImpl) target);
            default:
                StartupScreenKt.invokeEntry((Function0) target);
                return Unit.INSTANCE;
        }
    }
}
