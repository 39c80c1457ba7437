/*
 * Adapts a ChangePasswordFragment into a no-argument Kotlin function whose behavior is chosen by
 * kind. Kind 0, kind 1 and any other value each forward the fragment to a different static member
 * of ChangePasswordFragment$onViewCreated$1$1 and return its result.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import kotlin.jvm.functions.Function0;

public final class ChangePasswordFragmentCallback implements Function0 {
    public final int kind;
    public final ChangePasswordFragment fragment;

    public ChangePasswordFragmentCallback(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.fragment = changePasswordFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ChangePasswordFragment changePasswordFragment = this.fragment;
        // Any kind other than 0 or 1 falls to the default branch, so kind 5, for example, behaves
        // like kind 2.
        switch (kind) {
            case 0:
                return ChangePasswordFragment$onViewCreated$1$1.e(changePasswordFragment);
            case 1:
                return ChangePasswordFragment$onViewCreated$1$1.c(changePasswordFragment);
            default:
                return ChangePasswordFragment$onViewCreated$1$1.g(changePasswordFragment);
        }
    }
}
