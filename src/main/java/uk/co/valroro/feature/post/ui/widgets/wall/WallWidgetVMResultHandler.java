/*
 * Adapts WallWidgetVM's one-argument callbacks to Function1, so that load, update and error
 * results can be delivered as lambdas. The index set at construction selects the callback and also
 * fixes how invoke() casts its argument. Even indices 0 to 6 expect a Throwable, and odd indices 1
 * to 7 expect a List, Post or Poll.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.poll.domain.Poll;
import uk.co.valroro.feature.post.domain.Post;

/** Passes a result or error to one of WallWidgetVM's callbacks, chosen by index. */
public final class WallWidgetVMResultHandler implements Function1 {

    public final int handlerIndex;

    public final WallWidgetVM viewModel;

    public WallWidgetVMResultHandler(WallWidgetVM source, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.viewModel = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (handlerIndex) {
            case 0:
                return WallWidgetVM.onListLoadFailed(viewModel, (Throwable)obj);
            case 1:
                return WallWidgetVM.onListLoaded(viewModel, (List)obj);
            case 2:
                return WallWidgetVM.onPostLoadFailed(viewModel, (Throwable)obj);
            case 3:
                return WallWidgetVM.onPostLoaded(viewModel, (Post)obj);
            case 4:
                return WallWidgetVM.onPostUpdateFailed(viewModel, (Throwable)obj);
            case 5:
                return WallWidgetVM.onPostUpdated(viewModel, (Post)obj);
            case 6:
                return WallWidgetVM.onPollLoadFailed(viewModel, (Throwable)obj);
            case 7:
                return WallWidgetVM.onPollLoaded(viewModel, (Poll)obj);
            // Every index below 0 or above 7 is treated as an error delivery.
            default:
                return WallWidgetVM.onError(viewModel, (Throwable)obj);
        }
    }
}
