/*
 * Holds two captured objects and, when invoked with two arguments, routes all four to a handler
 * chosen by branch. The handlers are a drag gesture on the encoder overlay, a role change in the
 * host's participants sheet, a drag on the portrait chat list, and the screen's participant-role
 * handler. The captured pair and the argument types differ per branch, so first, second, p1 and p2
 * must match that branch's casts.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class ChatDragHandler implements Function2 {

    public final int branch;
    /**
     * Branch 0 expects two MutableFloatStates, branch 1 a Function2 and a Function1, branch 2 a
     * CoroutineScope and a LazyListState, and other values a LivestreamViewModel and a
     * MutableState.
     */
    public final Object first;
    public final Object second;

    public ChatDragHandler(int branch, Object first, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Branch 1 and the default take an int and a Participant.Role, branch 2 takes a
        // PointerInputChange and a float, and branch 0 a PointerInputChange and an Offset.
        switch (branch) {
            case 0:
                return EncoderConfigDebugOverlayKt$EncoderConfigDebugOverlay$2$2$1.onDragGesture((MutableFloatState) first, (MutableFloatState) second, (PointerInputChange) p1, (Offset) p2);
            case 1:
                return HostPortraitScreenKt$ModalBottomSheetParticipants$2.onRoleChange((Function2) first, (Function1) second, (int) p1, (Participant.Role) p2);
            case 2:
                return ScaffoldLivestreamPortraitKt$ScaffoldLivestreamPortrait$1$1$chatModifier$1$1.onChatDrag((CoroutineScope) first, (LazyListState) second, (PointerInputChange) p1, (float) p2);
            default:
                return LivestreamScreenKt.invokeHandleParticipantRole((LivestreamViewModel) first, (MutableState) second, (int) p1, (Participant.Role) p2);
        }

    }

}
