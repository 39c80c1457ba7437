/*
 * Wraps one WalkthroughViewModel as a Kotlin Function1 that takes a page index. The selector fixed
 * at construction decides whether invoke reports a page selection, skips to a page or advances.
 * The argument must be a non-null Integer, because invoke unboxes it before forwarding.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

// Shared page-index callback; switchingField selects which walkthrough action is invoked.
public final class WalkthroughDelegateFunction1 implements Function1 {
    public final int switchingField;
    public final WalkthroughViewModel viewModel;

    public WalkthroughDelegateFunction1(WalkthroughViewModel walkthroughViewModel, int i) {
        this.switchingField = i;
        this.viewModel = walkthroughViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchingField) {
            case 0:
                return WalkthroughFragmentKt$WalkthroughScreen$1.onPageSelected((WalkthroughViewModel) this.viewModel, ((Integer) obj).intValue());
            case 1:
                return WalkthroughFragmentKt$WalkthroughScreen$1.skipToPage((WalkthroughViewModel) this.viewModel, ((Integer) obj).intValue());
            // Every selector other than 0 and 1 falls through to nextPage, so an out-of-range
            // selector still advances instead of failing.
            default:
                return WalkthroughFragmentKt$WalkthroughScreen$1.nextPage((WalkthroughViewModel) this.viewModel, ((Integer) obj).intValue());
        }
    }
}
