/*
 * Wraps the banner view model's static recordLiveState as a one-argument Kotlin function, so it
 * can be passed as a callback.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

/* Records each live stream state in the captured banner view model. */
public final class BannerConsumerLambda implements Function1 {

    public final LiveStreamBanner.ViewModel viewModel;

    public BannerConsumerLambda(LiveStreamBanner.ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-LiveStreamState argument fails this cast with ClassCastException.
        return LiveStreamBanner.ViewModel.recordLiveState(this.viewModel, (LiveStreamState) object);
    }
}
