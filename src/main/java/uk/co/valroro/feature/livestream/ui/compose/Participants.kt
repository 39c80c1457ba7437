package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.domain.Participant
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Limited to one line with an ellipsis, so a long label cannot grow the row's height.
 */
val participantsButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(id = R.string.o), overflow = TextOverflow.Ellipsis, maxLines = 1)
}

/**
 * Has no line limit, unlike the button label.
 */
val participantsLabel: @Composable () -> Unit = { composeText(text = stringResource(id = R.string.Ea)) }

/** The participants sheet's rows: title, search field, optional limit banner, one row per participant. */
fun addParticipantsContent(
    participantList: ParticipantList,
    participants: List<Participant>,
    color: Long,
    search: MutableState<String>,
    secondaryColor: Long,
    onItemClick: (Participant) -> Unit,
    listScope: LazyListScope,
): Any = populateParticipantsList(participantList, participants, Color(color.toULong()), search, Color(secondaryColor.toULong()), onItemClick, listScope)

/** A tapped participant opens in the editor ([selected]) when the section [enabled] it. */
fun selectParticipantIfEnabled(enabled: Boolean, selected: MutableState<*>, participant: Participant): Any {
    @Suppress("UNCHECKED_CAST")
    if (enabled) (selected as MutableState<Participant?>).value = participant
    return Unit
}

/** A participant's row key in the participants list: the member's id. */
fun participantKeyPublic(participant: Participant): Any = participant.id

/**
 * The members beside the landscape streams while [participantsOpen]: the list, on [containerColor],
 * whose rows [onUserClick] takes.
 */
@Composable
fun Participants(
    modifier: Modifier,
    participantList: ParticipantList,
    participantsOpen: Boolean,
    containerColor: Color,
    unselectedIconColor: Color,
    selectedIconColor: Color,
    onUserClick: (Participant) -> Unit,
) {
    if (participantsOpen) {
        participantsLazyList(
            modifier = modifier,
            color = containerColor,
            secondaryColor = selectedIconColor,
            tertiaryColor = unselectedIconColor,
            participantList = participantList,
            onItemClick = onUserClick,
        )
    }
}
