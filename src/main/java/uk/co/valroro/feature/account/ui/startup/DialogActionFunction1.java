/*
 * One-argument function whose meaning depends on kind. With 0 it treats the argument as a
 * SetupAccountFragment.SetupAccountEntryPoint and passes it, with the stored action, to
 * PageNavigationImpl$AuthenticatedImpl$profileSetup$1.navigateForEntryPoint. With any other kind
 * it treats the argument as a DialogInterface and calls ForceUpgradeDialogFactory.invokeAndDismiss
 * with the action. An argument of the wrong type for the kind fails with ClassCastException.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment;

public final class DialogActionFunction1 implements Function1 {
    public final int kind;
    public final Function0 action;

    public DialogActionFunction1(final int kind, final Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Function0 action = this.action;
        switch (kind) {
            case 0:
                return PageNavigationImpl$AuthenticatedImpl$profileSetup$1.navigateForEntryPoint(action,
                        (SetupAccountFragment.SetupAccountEntryPoint) o);
            default:
                return ForceUpgradeDialogFactory.invokeAndDismiss(action, (DialogInterface) o);
        }
    }
}
