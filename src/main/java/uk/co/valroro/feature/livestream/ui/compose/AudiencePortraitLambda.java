/*
 * Stores the inputs of the portrait audience screen's header and footer: modifier, components, a
 * title string, side effects, an enabled flag and a click callback. invoke takes a Composer and
 * Integer flags and redraws the header for branch 0 or the footer for any other value. The same
 * captured arguments go to both targets.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudiencePortraitLambda implements Function2 {
    public final int branch;
    /**
     * Filled from the constructor's s parameter.
     */
    public final String title;
    public final Modifier modifier;
    public final Components components;
    public final LivestreamScreenSideEffects effects;
    public final boolean enabled;
    public final Function0 onClick;

    public final int changed;
    public final int changedBits;

    /**
     * n and n2 become changed and changedBits and are forwarded untouched alongside the flags
     * given to invoke.
     */
    public AudiencePortraitLambda(final Modifier modifier, final Components components, final String s, final LivestreamScreenSideEffects effects, final boolean enabled, final Function0 onClick, final int n, final int n2, int branch) {
        this.branch = branch;
        this.modifier = modifier;
        this.components = components;
        this.title = s;
        this.effects = effects;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = n;
        this.changedBits = n2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Both cases unbox p2 from Integer, and any branch other than 0 falls to the footer.
        switch (branch) {
            case 0: {
                final Composer composable = (Composer) p1;
                final int integer = (Integer) p2;
                return AudiencePortraitScreenKt.recomposePortraitHeader(modifier, components, title, effects, enabled, onClick, changed, changedBits, composable, integer);
            }
            default: {
                final Composer composable = (Composer) p1;
                final int integer = (Integer) p2;

                return AudiencePortraitScreenKt.recomposePortraitFooter(modifier, components, title, effects, enabled, onClick, changed, changedBits, composable, integer);
            }
        }
    }
}
