/*
 * Bundles the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an Integer flag value. The int branch chosen at construction picks the target: 0
 * forwards to the landscape audience screen, 1 to the portrait audience screen, and any other
 * value to the text-field decoration box. Fields are typed Object or Function so both constructors
 * can fill the same slots with values of different types, and invoke casts them back per branch.
 * The captured changed and changedBits values pass through unchanged beside the flags supplied per
 * call.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.TextFieldScope;

public final class BoxDecorationRecomposer implements Function2 {

    /**
     * These slots are shared by position: in branches 0 and 1 they hold screen state, audience
     * state and side effects, while the first constructor fills them with Function2 values for the
     * decoration box.
     */
    public final Object screenState;
    public final Object audienceState;
    public final Object effects;
    public final Function content;
    public final Object snackbarHost;
    public final Modifier modifier;
    public final int changed, changedBits;
    public final int branch;

    /**
     * Always sets branch 2, so invoke takes the default case; the TextFieldScope lands in
     * snackbarHost and the four Function2 arguments in screenState, audienceState, effects and
     * content, which is exactly what the default case casts them back to.
     */
    public BoxDecorationRecomposer(TextFieldScope snackbarHost, Modifier modifier, Function2 screenState, Function2 audienceState, Function2 effects, Function2 content, int changed, int changedBits) {
        this.branch = 2;
        this.snackbarHost = snackbarHost;
        this.modifier = modifier;
        this.screenState = screenState;
        this.audienceState = audienceState;
        this.effects = effects;
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * The casts in cases 0 and 1 expect exactly these parameter types, so objects built here must
     * use branch 0 or 1.
     */
    public BoxDecorationRecomposer(
            Modifier modifier,
            SnackbarHostStateWrapper snackbarHost,
            LivestreamScreenState screenState,
            AudienceState audienceState,
            LivestreamScreenSideEffects effects,
            Function4 content,
            int changed,
            int changedBits,
            int branch
    ) {
        this.branch = branch;
        this.modifier = modifier;
        this.snackbarHost = snackbarHost;
        this.screenState = screenState;
        this.audienceState = audienceState;
        this.effects = effects;
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Every case casts p1 to Composer and unboxes p2 from Integer; a p2 that is not an Integer
        // throws ClassCastException, and a null p2 throws NullPointerException on unboxing.
        switch (branch) {

            case 0: {
                Composer composable;
                final int changedValue = changed;
                composable = (Composer) p1;
                final int flags = (Integer) p2;
                return AudienceLandscapeScreenKt.recomposeAudienceLandscapeScreen(modifier, (SnackbarHostStateWrapper) snackbarHost, (LivestreamScreenState) screenState, (AudienceState) audienceState, (LivestreamScreenSideEffects) effects, (Function4) content, changedValue, (int) changedBits, composable, flags);
            }

            case 1: {
                Composer composable;
                final int changedValue = changed;
                composable = (Composer) p1;
                final int flags = (Integer) p2;
                return AudiencePortraitScreenKt.recomposeAudiencePortraitScreen(modifier, (SnackbarHostStateWrapper) snackbarHost, (LivestreamScreenState) screenState, (AudienceState) audienceState, (LivestreamScreenSideEffects) effects, (Function4) content, changedValue, (int) changedBits, composable, flags);
            }

            // Reached for any branch other than 0 or 1, for example branch 2 from the first
            // constructor.
            default: {
                Composer composer;
                final int changedValue = changed;
                composer = (Composer) p1;
                final int flags = (Integer) p2;
                return TextFieldScope.recomposeDecorationBox((TextFieldScope) snackbarHost, modifier, (Function2) screenState, (Function2) audienceState, (Function2) effects, (Function2) content, changedValue, (int) changedBits, composer, flags);
            }

        }

    }

}
