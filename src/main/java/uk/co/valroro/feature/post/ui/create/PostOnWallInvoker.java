/*
 * Wraps one of three PostOnWallViewModel state transforms as a one-argument Kotlin function, bound
 * to the State captured at construction. The id picks the transform, and invoke casts the argument
 * to the type that transform takes: a List for ids 0 and 1, an AppLimits otherwise.
 */
package uk.co.valroro.feature.post.ui.create;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.AppLimits;

public final class PostOnWallInvoker implements Function1 {
    // Selects which lambda body this instance runs.
    public final int id;
    public final PostOnWallViewModel.State state;

    public PostOnWallInvoker(PostOnWallViewModel.State state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        PostOnWallViewModel.State state = this.state;
        // The id is fixed when the instance is built, so one instance always runs the same branch;
        // a wrong id with a matching argument type runs the wrong transform without any error.
        switch (i) {
            case 0:
                return PostOnWallViewModel.updateStateFromList(state, (List) obj);
            case 1:
                return PostOnWallViewModel.replaceStateFromList(state, (List) obj);
            // Every id other than 0 and 1 falls here, for example 2 or -1, so the argument must
            // then be an AppLimits or the cast throws ClassCastException.
            default:
                return PostOnWallViewModel.updateStateFromLimits(state, (AppLimits) obj);
        }
    }
}
