/*
 * Wraps one no-argument click callback and, when invoked, hands it to one of six helper methods
 * chosen by branch. The helpers cover two paywall dialog actions, the permissions wall action, the
 * add-comment button, the livestream banner and the livestream buttons.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

public final class ButtonClickCallback implements Function0 {
    public final Function0 onClick;

    public ButtonClickCallback(int branch, Function0 onClick) {
        this.branch = branch;
        this.onClick = onClick;
    }

    public final int branch;

    @Override
    public final Object invoke() {
        // Branch 5, and any value outside 0 to 4, reaches the livestream buttons helper.
        switch (branch) {
            case 0:
                return PaywallDialogKt$PaywallDialog$2.callConfirm(onClick);
            case 1:
                return PaywallDialogKt$PaywallDialog$3.callDismiss(onClick);
            case 2:
                return PermissionsWallKt$PermissionsWall$5$1.invokeAction(onClick);

            case 3:
                return AddCommentButtonKt.invokeOnClick(onClick);

            case 4:
                return LivestreamBannerKt.callOnClick(onClick);

            default:
                return LivestreamButtonsKt.invokeAction(onClick);
        }

    }
}
