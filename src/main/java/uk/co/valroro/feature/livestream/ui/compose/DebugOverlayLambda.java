/*
 * Holds the livestream view model with its changed bits. When invoked with a Composer and Integer
 * flags, it redraws the encoder config debug overlay for branch 0 or the livestream debug button
 * entry for any other branch. Both targets receive the same view model and pass-through ints.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class DebugOverlayLambda implements Function2 {

    public final int branch;

    public final LivestreamViewModel viewModel;

    public final int changed;
    public final int changedBits;

    public DebugOverlayLambda(final LivestreamViewModel viewModel, final int changed, final int changedBits, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each case unboxes p2 from Integer before forwarding, so a null p2 throws
        // NullPointerException.
        switch (branch) {
            case 0: {
                final Composer composable = (Composer) p1;
                final int integer = (Integer) p2;

                return EncoderConfigDebugOverlayKt.recomposeOverlay(viewModel, changed, changedBits, composable, integer);
            }
            default: {
                final Composer composable = (Composer) p1;
                final int integer = (Integer) p2;

                return LivestreamDebugDialogKt.livestreamDebugButtonEntry(viewModel, changed, changedBits, composable, integer);
            }
        }
    }
}
