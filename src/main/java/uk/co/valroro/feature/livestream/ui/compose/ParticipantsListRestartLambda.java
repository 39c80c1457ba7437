/*
 * Captures every argument of the participants lazy list, namely a modifier, three long colour
 * values, the list and a selection callback. It forwards them to
 * ParticipantsKt.participantsLazyListPublic together with a Composer and an int supplied by the
 * caller. It has one call site, so it carries no branch field.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParticipantsListRestartLambda implements Function2 {

    public final Modifier modifier;
    /**
     * The three colours are kept as the raw long values received, and colorOne, colorTwo and
     * colorThree must stay in the target's parameter order.
     */
    public final long colorOne;
    public final long colorTwo;
    public final long colorThree;
    public final ParticipantList participants;
    public final Function1 onSelect;
    public final int changed;
    public final int changedBits;


    public ParticipantsListRestartLambda(final Modifier modifier, final long colorOne, final long colorTwo, final long colorThree, final ParticipantList participants, final Function1 onSelect, final int changed, final int changedBits) {
        this.modifier = modifier;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.participants = participants;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // (int) p2 unboxes through Integer, so p2 must be a non-null Integer.
        return ParticipantsKt.participantsLazyListPublic(modifier, colorOne, colorTwo, colorThree, participants, onSelect, changed, changedBits, (Composer) p1, (int) p2);
    }

}
