/*
 * Adapts a WallWidgetVM callback to Kotlin's Function0 so it can be passed where a no-argument
 * lambda is expected. The index fixed at construction decides which static WallWidgetVM callback
 * invoke() forwards to.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function0;

/** Invokes one of WallWidgetVM's no-argument callbacks, chosen by index. */
public final class WallWidgetVMAction implements Function0 {

    public final int actionIndex;

    public final WallWidgetVM viewModel;

    public WallWidgetVMAction(WallWidgetVM source, int actionIndex) {
        this.actionIndex = actionIndex;
        this.viewModel = source;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0:
                return WallWidgetVM.onLoadCompleted(viewModel);
            case 1:
                return WallWidgetVM.onRefreshCompleted(viewModel);
            // Any index other than 0 or 1, negatives included, ends up here.
            default:
                return WallWidgetVM.onActionCompleted(viewModel);
        }
    }
}
