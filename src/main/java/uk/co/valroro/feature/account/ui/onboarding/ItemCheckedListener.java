/*
 * Adapts four different two-argument handlers to one Kotlin Function2 type. The constructor stores
 * a target object and a selector, and invoke casts both arguments and forwards them to the static
 * handler that the selector picks. The selector must be paired with a target of the matching
 * class, or the cast in invoke throws ClassCastException.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function2;

// Shared two-argument callback; switchingField selects which target method is invoked.
public final class ItemCheckedListener implements Function2 {
    public final int switchingField;
    public final Object target;

    public ItemCheckedListener(Object obj, int i) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                // Only this case takes a WalkthroughStepUI as its first argument. The others unbox
                // an Integer position, so a null or wrongly typed argument fails at the cast or
                // unboxing.
                return WalkthroughFragmentKt$WalkthroughScreen$1.agreeToStep((WalkthroughViewModel) this.target, (WalkthroughStepUI) obj, ((Boolean) obj2).booleanValue());
            case 1:
                return EditAccountFragment.onItemChecked((EditAccountFragment) this.target, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
            case 2:
                return MultipleSelectView.onChipStateChanged((MultipleSelectView) this.target, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
            // Any selector other than 0, 1 or 2 lands here. For example, both 3 and -1 route to
            // SetupAccountFragment.onItemChecked.
            default:
                return SetupAccountFragment.onItemChecked((SetupAccountFragment) this.target, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
        }
    }
}
