/*
 * Captures the state of one participant row: a modifier, the Participant, three long colours, a
 * selected flag, and tap, long-press and action callbacks. It replays
 * ParticipantsKt.participantEditorPublic with them whenever it is invoked with a Composer and an
 * int. The argument order in invoke mirrors the constructor exactly, so adding a parameter means
 * changing the constructor, the field list and the call together.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantEditorRestartLambda implements Function2 {

    public final Modifier modifier;
    public final Participant participant;
    public final long colorOne;
    public final long colorTwo;
    public final long colorThree;
    public final boolean selected;
    /**
     * onTap and onLongPress take no arguments, while onAction is a Function1 that receives a
     * single value from the target.
     */
    public final Function0 onTap;
    public final Function0 onLongPress;
    public final Function1 onAction;
    public final int changed;
    public final int changedBits;

    public ParticipantEditorRestartLambda(Modifier modifier, Participant participant, long colorOne, long colorTwo, long colorThree, boolean selected, Function0 onTap, Function0 onLongPress, Function1 onAction, int changed, int changedBits) {
        this.modifier = modifier;
        this.participant = participant;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.selected = selected;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onAction = onAction;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The Composer and the int flags are the only values not fixed at construction; p2 must be
        // a non-null Integer for the unboxing cast.
        return ParticipantsKt.participantEditorPublic(modifier, participant, colorOne, colorTwo, colorThree, selected, onTap, onLongPress, onAction, changed, changedBits, (Composer) p1, (int) p2);

    }
}
