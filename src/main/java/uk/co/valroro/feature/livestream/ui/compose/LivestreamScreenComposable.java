/*
 * Captures the full argument set of a livestream screen call so the same call can be run again by
 * invoking a Function2 with a Composer and an int. That set is a modifier, a snackbar host
 * wrapper, screen state, host state, side effects and two int flag words. caseId picks the target:
 * 0 calls HostLandscapeScreenKt.b, 1 calls HostPortraitScreenKt.i and anything else calls
 * LivestreamScreenKt.l. All three branches pass the arguments in the same order, so the three
 * targets share one parameter shape. The return value is whatever the chosen helper returns.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class LivestreamScreenComposable implements Function2 {
    public final int caseId;
    public final SnackbarHostStateWrapper snackbarHostStateWrapper;
    public final LivestreamScreenSideEffects sideEffects;
    public final LivestreamScreenState screenState;
    /**
     * changed and defaults are copied into locals in each branch and passed by position ahead of
     * the Composer. Both are int, so swapping them would silently feed one flag word where the
     * other is expected.
     */
    public final int changed;
    public final int defaults;
    public final HostState hostState;
    public final Modifier modifier;

    public LivestreamScreenComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostStateWrapper, LivestreamScreenState screenState, HostState hostState, LivestreamScreenSideEffects sideEffects, int changed, int defaults, int caseId) {
        this.caseId = caseId;
        this.modifier = modifier;
        this.snackbarHostStateWrapper = snackbarHostStateWrapper;
        this.screenState = screenState;
        this.hostState = hostState;
        this.sideEffects = sideEffects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The int from the caller is distinct from the stored changed value. Both reach
                // the helper: the stored one comes before the Composer and the fresh one comes
                // last.
                int intValue = ((Integer) changedObj).intValue();
                SnackbarHostStateWrapper snackbarHostStateWrapper = this.snackbarHostStateWrapper;
                LivestreamScreenState livestreamScreenState = this.screenState;
                HostState hostState = this.hostState;
                LivestreamScreenSideEffects livestreamScreenSideEffects = this.sideEffects;
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return HostLandscapeScreenKt.b(this.modifier, snackbarHostStateWrapper, livestreamScreenState, hostState, livestreamScreenSideEffects, changedFlags, defaultFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                SnackbarHostStateWrapper snackbarHostStateWrapper = this.snackbarHostStateWrapper;
                LivestreamScreenState livestreamScreenState = this.screenState;
                HostState hostState = this.hostState;
                LivestreamScreenSideEffects livestreamScreenSideEffects = this.sideEffects;
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return HostPortraitScreenKt.i(this.modifier, snackbarHostStateWrapper, livestreamScreenState, hostState, livestreamScreenSideEffects, changedFlags, defaultFlags, composer, intValue);
            }
            // Any caseId other than 0 or 1, including negatives, lands here. A new case must
            // therefore be added above this default, or existing callers that rely on the default
            // would be rerouted.
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return LivestreamScreenKt.l(this.modifier, this.snackbarHostStateWrapper, this.screenState, this.hostState, this.sideEffects, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
