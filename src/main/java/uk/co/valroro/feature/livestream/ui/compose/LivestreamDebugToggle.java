/*
 * Adapts one LivestreamDebugViewModel to a single-argument callback for the debug dialog. classId
 * fixes both the forwarding target and the type the incoming argument must have: a Boolean for the
 * first two targets, and an OrientationMode for the rest.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel;
import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode;

public final class LivestreamDebugToggle implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final LivestreamDebugViewModel viewModel;

    public LivestreamDebugToggle(LivestreamDebugViewModel livestreamDebugViewModel, int i) {
        this.classId = i;
        this.viewModel = livestreamDebugViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // A null or non-Boolean argument throws here, because of the cast and then the
                // unboxing.
                return LivestreamDebugDialogKt$LivestreamDebugDialog$1.onFollowOrientationChanged(this.viewModel, ((Boolean) obj).booleanValue());
            case 1:
                return LivestreamDebugDialogKt$LivestreamDebugDialog$1.onOrientationLockChanged(this.viewModel, ((Boolean) obj).booleanValue());
            default:
                // A wrong argument type throws ClassCastException. A null argument passes the cast
                // and reaches onOrientationModeSelected as null.
                return LivestreamDebugDialogKt$LivestreamDebugDialog$1.onOrientationModeSelected(this.viewModel, (OrientationMode) obj);
        }
    }
}
