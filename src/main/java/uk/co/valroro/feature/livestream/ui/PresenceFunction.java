/*
 * Handles the result of a presence lookup for LiveStreamNavigation.ViewModel and carries two
 * strings through unchanged. Kind 0 receives a Throwable and calls onPresenceError. Any other kind
 * receives a ChannelPresence and calls onPresenceLoaded.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.ChannelPresence;

public final class PresenceFunction implements Function1 {
    public final int kind;
    public final LiveStreamNavigation.ViewModel viewModel;
    public final String first;
    public final String second;

    public PresenceFunction(LiveStreamNavigation.ViewModel viewModel, String first, String second, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Throwable only in this branch, so kind must match the
                // kind of value the caller delivers.
                return LiveStreamNavigation.ViewModel.onPresenceError(this.viewModel, this.first, this.second, (Throwable) object);
            default:
                // Every non-zero kind expects a ChannelPresence, and the two captured strings go
                // in the same order as in the error branch.
                return LiveStreamNavigation.ViewModel.onPresenceLoaded(this.viewModel, this.first, this.second, (ChannelPresence) object);
        }
    }
}
