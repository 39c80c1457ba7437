/*
 * Holds the screen's side-effects object and, on invoke, triggers one of seven actions on it
 * chosen by branch. The actions are dismiss from the portrait scaffold, dismiss, leave, retry,
 * end, an alternate retry, and back from the landscape scaffold. Every branch passes the same
 * effects instance, so one object serves each button that uses it.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

public final class ToolbarEffectHandler implements Function0 {

    public final LivestreamScreenSideEffects effects;
    public final int branch;

    public ToolbarEffectHandler(LivestreamScreenSideEffects effects, int branch) {
        this.branch = branch;
        this.effects = effects;
    }


    @Override
    public final Object invoke() {

        switch (branch) {
            case 0:
                return ScaffoldLivestreamPortraitKt$ScaffoldLivestreamPortrait$1.invokeDismissAction(effects);
            case 1:
                return LivestreamScreenKt.invokeDismissAction(effects);
            case 2:
                return LivestreamScreenKt.invokeLeaveAction(effects);
            case 3:
                return LivestreamScreenKt.invokeRetryAction(effects);
            case 4:
                return LivestreamScreenKt.invokeEndAction(effects);
            case 5:
                return LivestreamScreenKt.invokeRetryActionAlt(effects);
            // Branch 6, and any unlisted value, goes to the landscape back handler.
            default:
                return ScaffoldLivestreamLandscapeKt.onBack(effects);
        }

    }
}
