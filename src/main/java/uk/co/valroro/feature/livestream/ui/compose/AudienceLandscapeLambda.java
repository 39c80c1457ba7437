/*
 * Holds the components, side effects and screen state for the landscape audience screen. When
 * invoked with a Composer and Integer flags, it redraws the header for branch 0 or the footer for
 * any other branch. Both targets get the same captured changed value, and only the Composer and
 * flags come from the caller.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AudienceLandscapeLambda implements Function2 {

    public final int branch;
    public final Components components;
    public final LivestreamScreenSideEffects effects;
    public final LivestreamScreenState screenState;
    public final int changed;

    public AudienceLandscapeLambda(final Components components, final LivestreamScreenSideEffects effects, final LivestreamScreenState screenState, final int changed, int branch) {
        this.branch = branch;
        this.components = components;
        this.effects = effects;
        this.screenState = screenState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Any branch other than 0, such as 1, selects the footer; the two cases differ only in the
        // target method.
        switch (branch) {
            case 0: {
                final Composer composable = (Composer) p1;
                final int flags = (Integer) p2;
                return AudienceLandscapeScreenKt.recomposeLandscapeHeader(components, effects, screenState, changed, composable, flags);
            }
            default: {
                final Composer composable = (Composer) p1;
                final int integer = (Integer) p2;
                return AudienceLandscapeScreenKt.recomposeLandscapeFooter(components, effects, screenState, changed, composable, integer);
            }
        }
    }
}
