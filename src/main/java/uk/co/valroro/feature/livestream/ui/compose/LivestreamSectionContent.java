/*
 * Captures the arguments for either a stream item or a participants section, so that the call can
 * be replayed with a Composer and an Integer. content and action are untyped. classId decides how
 * they are cast: a StreamInfo and a Function0 for 0, and a ParticipantList and a Function2
 * otherwise.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LivestreamSectionContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Modifier modifier;
    public final Object content;
    public final boolean enabled;
    public final long color;
    public final long secondaryColor;
    public final long tertiaryColor;
    /**
     * Must be a Function0 when classId is 0, and a Function2 otherwise. A mismatch fails only when
     * invoke runs, not at construction.
     */
    public final Function action;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The selector is the last parameter, after both flag ints.
     */
    public LivestreamSectionContent(Modifier modifier, Object obj, boolean z, long j, long j2, long j3, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.modifier = modifier;
        this.content = obj;
        this.enabled = z;
        this.color = j;
        this.secondaryColor = j2;
        this.tertiaryColor = j3;
        this.action = function;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The three long colours keep their captured order for both targets.
                return LivestreamBannerKt.callStreamItem(this.modifier, (StreamInfo) this.content, this.enabled, this.color, this.secondaryColor, this.tertiaryColor, (Function0) this.action, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ParticipantsKt.participantsSectionPublic(this.modifier, (ParticipantList) this.content, this.enabled, this.color, this.secondaryColor, this.tertiaryColor, (Function2) this.action, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
