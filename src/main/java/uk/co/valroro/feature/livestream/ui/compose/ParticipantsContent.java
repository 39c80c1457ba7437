/*
 * Captures a modifier, two long colours, flag ints, an untyped content value and an untyped
 * callback. It then replays one of three ParticipantsKt composables with a Composer and an
 * Integer. classId fixes the casts: a String and a Function0 for 0, a Participant and a Function1
 * for 1, and a Participant and a Function0 otherwise.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantsContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Modifier modifier;
    /**
     * A String for classId 0, and a Participant for every other value.
     */
    public final Object content;
    public final long color;
    public final long secondaryColor;
    /**
     * A Function1 only when classId is 1. Every other branch casts it to Function0.
     */
    public final Function callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The selector is the last parameter, after both flag ints.
     */
    public ParticipantsContent(Modifier modifier, Object obj, long j, long j2, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.modifier = modifier;
        this.content = obj;
        this.color = j;
        this.secondaryColor = j2;
        this.callback = function;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ParticipantsKt.outlinedButtonPublic(this.modifier, (String) this.content, this.color, this.secondaryColor, (Function0) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ParticipantsKt.participantItemPublic(this.modifier, (Participant) this.content, this.color, this.secondaryColor, (Function1) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // classId 2 and any value other than 0 or 1 land on this branch.
                return ParticipantsKt.participantCardPublic(this.modifier, (Participant) this.content, this.color, this.secondaryColor, (Function0) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
