/*
 * Holds one target object and, on invoke, passes it to a helper chosen by branch. Branch 0 reads
 * the current layout info of a LazyListState, branch 1 calls back through a Function1, and any
 * other branch opens app settings from a Context.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionLambda implements Function0 {

    /**
     * Typed Object so one field serves all three branches; its real type must match the cast of
     * the branch chosen.
     */
    public final Object target;
    public final int branch;

    public DeferredActionLambda(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        switch (branch) {
            case 0:
                return ChatKt$ScrollOnNewItemAppearance$1$1.currentLayoutInfo((LazyListState) target);
            case 1:
                return HostPortraitScreenKt.invokeCallback((Function1) target);
            default:
                return LivestreamScreenKt.openAppSettings((Context) target);
        }
    }
}
