/*
 * Binds one MutableState to a branch number and, when invoked, passes that state to one of
 * thirteen helpers that change it. These helpers show and hide the portrait overlay, toggle a host
 * portrait state, dismiss a flag, open and close dialogs and sheets, set the debug dialog state
 * true or false, and clear the participant selection. The helpers decide what value is written,
 * and this class only routes the state.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ClearStateLambda implements Function0 {

    public final MutableState state;

    public ClearStateLambda(MutableState state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    public final int branch;

    @Override
    public final Object invoke() {

        // Branches 0 and 1, 6 and 7, and 8 and 9 reach paired helpers such as show and hide or
        // open and close with the same state, so swapping their numbers reverses the action.
        switch (branch) {
            case 0:
                return AudiencePortraitScreenKt$AudiencePortraitScreen$1$2.showOverlay(state);

            case 1:
                return AudiencePortraitScreenKt$AudiencePortraitScreen$1$2.hideOverlay(state);
            case 2:
                return HostPortraitScreenKt$HostPortraitScreen$1$3.toggleState(state);

            case 3:
                return LivestreamScreenKt$LivestreamScreen$10.dismissStateFlag(state);

            case 4:
                return AudiencePortraitScreenKt.closeDialog(state);

            case 5:
                return HostLandscapeScreenKt.closeSheet(state);

            case 6:
                return HostPortraitScreenKt.openSheet(state);

            case 7:
                return HostPortraitScreenKt.closeSheet(state);

            case 8:
                return LivestreamDebugDialogKt.setStateTrueAction(state);

            case 9:
                return LivestreamDebugDialogKt.setStateFalseAction(state);

            case 10:
                return LivestreamScreenKt.invokeSetDialogVisibleTrue(state);

            case 11:
                return LivestreamScreenKt.showDialog(state);

            // Branch 12, or any unlisted number, clears the participant selection.
            default:
                return ParticipantsKt.clearSelectionPublic(state);

        }

    }
}
