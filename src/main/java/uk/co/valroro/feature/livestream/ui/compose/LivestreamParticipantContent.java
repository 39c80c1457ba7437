/*
 * Captures a modifier, two long colours, the flag ints and either a String or a Participant, so
 * that one of two composable calls can be replayed with a Composer and an Integer. Which
 * constructor is called decides both classId and the type stored in content. As a result, the cast
 * in invoke always matches what was stored.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class LivestreamParticipantContent implements Function2 {
    // Selects which lambda body invoke runs; fixed by the constructor used
    public final int classId;
    public final Modifier modifier;
    public final long color;
    public final long secondaryColor;
    /**
     * A String when classId is 0, and a Participant when it is 1.
     */
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The String comes after the two colours in this parameter list, but before them in the
     * callBadge call.
     */
    public LivestreamParticipantContent(Modifier modifier, long j, long j2, String str, int i, int i2) {
        this.classId = 0;
        this.modifier = modifier;
        this.color = j;
        this.secondaryColor = j2;
        this.content = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The Participant comes before the two colours, which is the same order that
     * participantDetailsPublic receives them in.
     */
    public LivestreamParticipantContent(Modifier modifier, Participant participant, long j, long j2, int i, int i2) {
        this.classId = 1;
        this.modifier = modifier;
        this.content = participant;
        this.color = j;
        this.secondaryColor = j2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return LivestreamBannerKt.callBadge(this.modifier, this.color, this.secondaryColor, (String) this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Reached only through the Participant constructor, since the two constructors are the
            // only way to set classId.
            default:
                return ParticipantsKt.participantDetailsPublic(this.modifier, (Participant) this.content, this.color, this.secondaryColor, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
