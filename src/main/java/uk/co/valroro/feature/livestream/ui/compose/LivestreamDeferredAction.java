/*
 * Pairs two untyped values with a selector, so that one of five screen, participant or text-field
 * calls can run later without arguments. The runtime types of action and value depend on classId
 * and are checked only by the casts inside invoke.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class LivestreamDeferredAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int classId;
    /**
     * Holds a LivestreamScreenSideEffects, a Function0 or a Function1, depending on classId.
     */
    public final Object action;
    /**
     * Holds a Stream, a Function0, a List, a String or a Participant, matching the case that
     * classId selects.
     */
    public final Object value;

    public LivestreamDeferredAction(int i, Object obj, Object obj2) {
        this.classId = i;
        this.action = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LivestreamScreenKt$AudienceViewerScreen$streamOverlay$1.invokeStreamClick((LivestreamScreenSideEffects) this.action, (Stream) this.value);
            case 1:
                return ParticipantsKt$ModalBottomSheetDemoteParticipant$1.invokeBothCallbacksPublic((Function0) this.action, (Function0) this.value);
            case 2:
                return LivestreamScreenKt.invokeListAction((LivestreamScreenSideEffects) this.action, (List) this.value);
            case 3:
                // Here value is passed before action. This is the reverse of the field order used
                // by the other branches.
                return LivestreamTextFieldKt.notifyTextChanged((String) this.value, (Function1) this.action);
            default:
                return ParticipantsKt.notifyParticipantClickPublic((Function1) this.action, (Participant) this.value);
        }
    }
}
