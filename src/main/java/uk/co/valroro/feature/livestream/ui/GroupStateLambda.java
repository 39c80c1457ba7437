/*
 * Holds a banner view model, a LiveStreamState and a Group, and passes them along with one
 * incoming value to one of two banner handlers. Kind 0 treats the value as a Throwable and calls
 * forwardFallback. Any other kind treats it as an Event and calls forwardEventInfo, so the same
 * captured state serves both the failure and the success path.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class GroupStateLambda implements Function1 {
    public final int kind;
    public final LiveStreamBanner.ViewModel viewModel;
    public final LiveStreamState liveStreamState;
    public final Group group;

    public GroupStateLambda(LiveStreamBanner.ViewModel viewModel, LiveStreamState liveStreamState, Group group, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.liveStreamState = liveStreamState;
        this.group = group;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                // The cast happens only inside this branch, so a non-Throwable value fails here
                // only when kind is 0.
                return LiveStreamBanner.ViewModel.forwardFallback(this.viewModel, this.liveStreamState, this.group, (Throwable) object);
            default:
                // Every non-zero kind expects an Event, and the captured state and group are
                // passed along unchanged.
                return LiveStreamBanner.ViewModel.forwardEventInfo(this.viewModel, this.liveStreamState, this.group, (Event) object);
        }
    }
}
