/*
 * Pairs a Function1 callback with a MutableState and forwards both, along with a Boolean argument,
 * to one of two handlers on LivestreamDebugDialogKt$OrientationModeDebugPanel$4.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class OrientationModeChangeHandler implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Function1 callback;
    public final MutableState state;

    public OrientationModeChangeHandler(Function1 function1, MutableState mutableState, int i) {
        this.classId = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LivestreamDebugDialogKt$OrientationModeDebugPanel$4.followChangedAction(this.callback, this.state, ((Boolean) obj).booleanValue());
            default:
                // Any classId other than 0 is routed to the lock handler.
                return LivestreamDebugDialogKt$OrientationModeDebugPanel$4.lockChangedAction(this.callback, this.state, ((Boolean) obj).booleanValue());
        }
    }
}
