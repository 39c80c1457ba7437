/*
 * Holds only a selector and maps one argument to a result through one of fifteen static helpers.
 * Cases 0 to 13 each name one helper, and the default covers every other value. The expected
 * argument type changes from case to case: a List, a Boolean, a String, a Participant, a
 * Stream.RemoteHost or a Stream.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class LivestreamSideEffectMapper implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;

    public LivestreamSideEffectMapper(int i) {
        this.classId = i;
    }

    /**
     * A Boolean is expected for cases 1, 2, 4, 5, 7, 10 and 11, a String for 6 and 8, a Stream for
     * 3, 13 and the default, and a Participant for 9.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LivestreamScreenSideEffects.ignoreList((List) obj);
            case 1:
                return LivestreamScreenSideEffects.ignoreFirstFlag(((Boolean) obj).booleanValue());
            case 2:
                return LivestreamScreenSideEffects.ignoreSecondFlag(((Boolean) obj).booleanValue());
            case 3:
                return LivestreamScreenSideEffects.ignoreStream((Stream) obj);
            case 4:
                return LivestreamScreenSideEffects.ignoreThirdFlag(((Boolean) obj).booleanValue());
            case 5:
                return LivestreamScreenSideEffects.ignoreFourthFlag(((Boolean) obj).booleanValue());
            case 6:
                return LivestreamScreenSideEffects.ignoreString((String) obj);
            case 7:
                return LivestreamScreenSideEffects.ignoreFifthFlag(((Boolean) obj).booleanValue());
            case 8:
                return LivestreamTextFieldKt.ignoreText((String) obj);
            case 9:
                return ParticipantsKt.participantKeyPublic((Participant) obj);
            case 10:
                return PermissionsWallKt.ignoreBooleanFirst(((Boolean) obj).booleanValue());
            case 11:
                return PermissionsWallKt.ignoreBooleanSecond(((Boolean) obj).booleanValue());
            case 12:
                // This branch needs a Stream.RemoteHost, not just any Stream, or the cast throws.
                return Streams.isRemoteIdle((Stream.RemoteHost) obj);
            case 13:
                return StreamsLayoutKt.streamIdFor((Stream) obj);
            default:
                // Both this branch and case 13 take a Stream. They differ only in the
                // StreamsLayoutKt helper called.
                return StreamsLayoutKt.streamKeyFor((Stream) obj);
        }
    }
}
