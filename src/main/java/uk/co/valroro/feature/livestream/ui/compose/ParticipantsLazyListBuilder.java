/*
 * Captures the participant data, list items, colours, a MutableState and an item-click callback as
 * a single-argument builder. invoke takes the LazyListScope it is given and passes it last to
 * ParticipantsKt.addParticipantsContent, after the six captured values.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ParticipantsLazyListBuilder implements Function1 {
    public final ParticipantList participants;
    public final List items;
    public final long color;
    public final MutableState state;
    public final long secondaryColor;
    public final Function1 onItemClick;

    /**
     * The MutableState sits between the two colours, both here and in the forwarded call, so the
     * colour order must be kept.
     */
    public ParticipantsLazyListBuilder(ParticipantList participantList, List list, long j, MutableState mutableState, long j2, Function1 function1) {
        this.participants = participantList;
        this.items = list;
        this.color = j;
        this.state = mutableState;
        this.secondaryColor = j2;
        this.onItemClick = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope or null, or the cast throws.
        return ParticipantsKt.addParticipantsContent(this.participants, this.items, this.color, this.state, this.secondaryColor, this.onItemClick, (LazyListScope) obj);
    }
}
