/*
 * Holds no state apart from its selector. Each invoke just casts its two arguments and forwards
 * them to one of two static methods.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class LivestreamScreenPairHandler implements Function2 {
    // Selects which lambda body invoke runs
    public final int classId;

    public LivestreamScreenPairHandler(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj must be a Long here. An Integer would fail the cast, even though the default
                // branch expects one.
                return LivestreamScreenKt.invokeConsumeUnusedEvent(((Long) obj).longValue(), (String) obj2);
            default:
                // obj must be an Integer, and obj2 a Participant.Role or null.
                return LivestreamScreenSideEffects.keyForRole(((Integer) obj).intValue(), (Participant.Role) obj2);
        }
    }
}
