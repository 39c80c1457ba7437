/*
 * Pairs a Function1 callback with a MutableState as a no-argument action. classId picks one of
 * three selection methods on LivestreamDebugDialogKt$OrientationModeDebugPanel$4. Each method
 * receives the same two captured values and nothing else.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrientationModePanelAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Function1 callback;
    public final MutableState state;

    public OrientationModePanelAction(Function1 function1, MutableState mutableState, int i) {
        this.classId = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 selects portrait, 1 selects adaptive, and any other value selects landscape.
        switch (this.classId) {
            case 0:
                return LivestreamDebugDialogKt$OrientationModeDebugPanel$4.selectPortraitAction(this.callback, this.state);
            case 1:
                return LivestreamDebugDialogKt$OrientationModeDebugPanel$4.selectAdaptiveAction(this.callback, this.state);
            default:
                // Negative or out-of-range classIds also land here, rather than failing.
                return LivestreamDebugDialogKt$OrientationModeDebugPanel$4.selectLandscapeAction(this.callback, this.state);
        }
    }
}
