/*
 * Adapts a single MutableState into a one-argument function for seven different call sites. invoke
 * casts its argument to the type the chosen case expects and passes it, together with the state,
 * to a helper. The cast type depends on caseId: Stream for 0 and 1, String for 2 and 4,
 * LayoutCoordinates for 3, Participant for 5, and Participant.Role for any other value.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class StateSetterLambda implements Function1 {
    public final int caseId;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.caseId;
        MutableState mutableState = this.state;
        // The casts sit inside each branch, so a value of the wrong type for the stored caseId
        // fails with ClassCastException only when invoke runs, not at construction.
        switch (id) {
            case 0:
                return HostLandscapeScreenKt$HostLandscapeScreen$1$1.c(mutableState, (Stream) obj);
            case 1:
                return HostPortraitScreenKt$HostPortraitScreen$1$2.c(mutableState, (Stream) obj);
            case 2:
                return ParticipantsKt$ParticipantsComponent$1$1$2.c(mutableState, (String) obj);
            case 3:
                return SnackbarAwareScaffoldKt$SnackbarAwareScaffold$wrappedFooter$1.c(mutableState, (LayoutCoordinates) obj);
            case 4:
                return LivestreamTextFieldKt.b(mutableState, (String) obj);
            case 5:
                return ParticipantsKt.r(mutableState, (Participant) obj);
            default:
                return ParticipantsKt.l(mutableState, (Participant.Role) obj);
        }
    }
}
