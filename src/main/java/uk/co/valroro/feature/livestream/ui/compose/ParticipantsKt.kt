/*
 * Builds the Compose UI for viewing a livestream's participants and changing one participant's
 * role. participantsSection holds the selected participant in remembered state. While that state
 * is null it shows a searchable lazy list; once it holds a participant, an editor replaces the
 * list. The editor keeps the role choice in local state until Save calls onChangeRole with the
 * participant id and role, or Cancel clears the selection. participantDetails draws the shared
 * avatar, name and badge row used by list items, the editor and the demote card, which
 * demoteParticipantSheet shows in a bottom sheet.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ButtonColors
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.modalBottomSheetWithColor
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextField
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults
import uk.co.valroro.feature.comment.ui.ParticipantSelectLambda
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.resources.R

/**
 * Renders the two role options as a radio group and reports a pick as a Participant.Role. The
 * highlighted row is tracked by its label text, not by the role itself.
 */
@Composable
private fun roleSelectorWithFlags(
    modifier: Modifier = Modifier,
    tint: Color,
    role: Participant.Role,
    onRoleSelected: (Participant.Role) -> Unit
) {
    val options = listOf(
        stringResource(id = R.string.m0), // Audience
        stringResource(id = R.string.wc), // Co-host
    )
    // Keyed on role, so the local choice resets whenever the caller passes a different role. An
    // Audience role starts on the first label and any other role starts on the second.
    val (selectedOption, onOptionSelected) = remember(role) {
        mutableStateOf(
            if (role is Participant.Role.Audience) options[0]
            else options[1]
        )
    }
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each whole row is selectable and the RadioButton's own onClick is null, so a tap
        // anywhere in the row is handled once. The first label maps to a new Audience instance and
        // the other maps to CoHost, and the caller is told before the local highlight moves.
        options.forEach { text ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .selectable(
                        selected = (text == selectedOption),
                        onClick = {
                            onRoleSelected(
                                if (options[0] == text)
                                    Participant.Role.Audience()
                                else
                                    Participant.Role.CoHost
                            )
                            onOptionSelected(text)
                        },
                        role = Role.RadioButton
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (text == selectedOption),
                    onClick = null,
                    colors = RadioButtonColors(
                        selectedColor = ColorTokens.blue,
                        unselectedColor = Color.White,
                        disabledSelectedColor = ColorTokens.blue.copy(alpha = .3f),
                        disabledUnselectedColor = Color.White.copy(alpha = .3f),
                    )
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = text,
                    color = tint,
                    fontSize = TypeScaleTokens.blue,
                    lineHeight = 27.sp,
                )
            }
        }
    }
}

/**
 * Makes the whole details row clickable with this participant, then adds a 16dp spacer that sits
 * outside the clickable area.
 */
@Composable
private fun participantItemWithFlags(
    modifier: Modifier = Modifier,
    participant: Participant,
    color: Color,
    secondaryColor: Color,
    onClick: (Participant) -> Unit,
) {
    participantDetails(
        modifier = modifier
            .clickable { onClick(participant) },
        participant = participant,
        color = color,
        secondaryColor = secondaryColor,
    )
    Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
}

/**
 * Shows the participant, the role selector and a Cancel/Save row over a solid background of color,
 * with secondaryColor and tertiaryColor used as the details text and icon tints. Save reacts only
 * while enabled is true, and its disabled container is secondaryColor at 30% alpha.
 */
@Composable
fun participantEditor(
    modifier: Modifier = Modifier,
    participant: Participant,
    color: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    enabled: Boolean,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    onRoleSelected: (Participant.Role) -> Unit,
) {
    Column(
        modifier = modifier
            .background(color, RectangleShape)
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        participantDetails(
            modifier = Modifier.fillMaxWidth(),
            participant = participant,
            color = secondaryColor,
            secondaryColor = tertiaryColor
        )
        roleSelectorWithFlags(
            modifier = Modifier.padding(16.dp),
            tint = secondaryColor,
            role = participant.role,
            onRoleSelected = onRoleSelected
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Cancel keeps its natural width plus 16dp end padding, while Save takes the rest of
            // the row through weight(1f).
            outlinedButton(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.V),
                color = color,
                tint = secondaryColor,
                onClick = { onCancel() }
            )
            Button(
                modifier = Modifier.weight(1f),
                onClick = onSubmit,
                enabled = enabled,
                colors = ButtonColors(
                    containerColor = secondaryColor,
                    contentColor = color,
                    disabledContainerColor = secondaryColor.copy(alpha = .3f),
                    disabledContentColor = color,
                )
            ) {
                Text(text = "Save")
            }
        }
    }
}

/**
 * Keeps the search text in its own remembered state and derives the visible participants from it
 * before handing both to the list content.
 */
@Composable
fun participantsLazyList(
    modifier: Modifier = Modifier,
    color: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    participantList: ParticipantList,
    onItemClick: (Participant) -> Unit
) {
    val search = remember { mutableStateOf("") }
    // Recomputed only when the list or the query changes. Matching is a case-insensitive substring
    // test on the name, where a missing name counts as empty, and an empty query keeps everyone.
    // For example, "an" keeps "Anna" and "Dan". The matches are ordered by role first, then by
    // name.
    val participantsAudience = remember(participantList, search.value) {
        participantList.participants
            .asSequence()
            .filter { it.name.orEmpty().contains(search.value, true) }
            .sortedWith(compareBy(Participant::role, Participant::name))
            .toList()
    }

    // The content lambda is a ParticipantsLazyListBuilder cast to the LazyListScope receiver type.
    // It is given the full list, the filtered list, both colors as their packed Long values, the
    // search state and the click handler.
    LazyColumn(
        modifier = modifier
            .background(color, RectangleShape)
            .padding(16.dp),
        content = ParticipantsLazyListBuilder(
            participantList, participantsAudience, secondaryColor.value.toLong(), search, tertiaryColor.value.toLong(), onItemClick,
        ) as LazyListScope.() -> Unit
    )
}

/**
 * Adds items in a fixed order: a bold heading, the search field, a bordered notice only when
 * hasMaxCoHosts() is true, and then one row per participant.
 */
internal fun populateParticipantsList(
    participantList: ParticipantList,
    participants: List<Participant>,
    color: Color,
    search: MutableState<String>,
    secondaryColor: Color,
    onItemClick: (Participant) -> Unit,
    listScope: LazyListScope
) {
    listScope.item {
        Text(
            text = stringResource(id = R.string.j6),
            color = color,
            fontSize = TypeScaleTokens.blue,
            fontWeight = FontWeight.Bold,
            lineHeight = 27.sp,
        )
    }
    listScope.item {
        // Typing writes straight into search, so any composable that remembered and reads that
        // same state recomposes with the new query.
        LivestreamTextField(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 16.dp)
                .fillMaxWidth(),
            value = search.value,
            onValueChange = { search.value = it },
            colors = LivestreamTextFieldColorsDefaults.colors(color, color.copy(alpha = 0.1f)),
            placeholder = {
                Text(text = "Search")
            },
            leadingIcon = {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.a1),
                    contentDescription = stringResource(id = R.string.Ea),
                    colorFilter = ColorFilter.tint(color)
                )
            },
        )
    }
    // The check runs each time this content is built, so the notice appears or disappears as
    // hasMaxCoHosts() changes.
    if (participantList.hasMaxCoHosts()) {
        listScope.item {
            Box(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .border(
                        1.dp,
                        color,
                        RoundedCornerShape(RadiusTokens.blue)
                    ),
            ) {
                Text(
                    text = stringResource(id = R.string.w0),
                    modifier = Modifier.padding(16.dp),
                    color = color,
                    fontSize = TypeScaleTokens.titleSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 27.sp,
                )
            }
        }
    }
    // Keys come from LivestreamSideEffectMapper(9) cast to a Participant key function. LazyColumn
    // requires keys to be unique across its items, so two participants yielding the same key would
    // fail.
    listScope.items(
        items = participants,
        key = LivestreamSideEffectMapper(9) as (Participant) -> Any
    ) { participant ->
        participantItemWithFlags(
            modifier = Modifier
                .fillMaxWidth(),
            participant = participant,
            color = color,
            secondaryColor = secondaryColor,
            onClick = onItemClick
        )
    }
}

/**
 * Switches between the list and the editor based on the remembered selection, and passes the color
 * and secondaryColor arguments to both in swapped order.
 */
@Composable
fun participantsSection(
    modifier: Modifier = Modifier,
    participantList: ParticipantList,
    showEditor: Boolean,
    color: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    onChangeRole: (Int, Participant.Role) -> Unit,
) {
    val selected = remember { mutableStateOf<Participant?>(null) }
    var selectedParticipant: Participant? by selected
    when (val participant = selectedParticipant) {
        null -> {
            // showEditor is only forwarded into the ParticipantSelectLambda built around selected.
            participantsLazyList(
                modifier = modifier,
                color = secondaryColor,
                secondaryColor = color,
                tertiaryColor = tertiaryColor,
                participantList = participantList,
                onItemClick = ParticipantSelectLambda(selected, showEditor, 1) as (Participant) -> Unit
            )
        }
        else -> {
            // Keyed on the participant, so choosing another participant restarts from that
            // participant's current role.
            var role by remember(participant) {
                mutableStateOf(participant.role)
            }
            val roleCurrentlyAssigned = participant.role
            // True only while the pending choice differs from the stored role, so reselecting the
            // original role disables Save again.
            val rolePendingOrUpdated = roleCurrentlyAssigned != role
            // Once the co-host limit is reached, only a change to audience can be submitted
            val canSubmit = if (participantList.hasMaxCoHosts()) {
                // At the limit, a co-host moved to audience enables Save, while an audience member
                // picked as co-host keeps it disabled. Below the limit, any change enables it.
                rolePendingOrUpdated && role is Participant.Role.Audience
            } else {
                rolePendingOrUpdated
            }
            // Submitting clears the selection before calling onChangeRole with the id and the
            // pending role. Cancel only clears the selection and drops the pending role, so both
            // paths return to the list.
            participantEditor(
                modifier = modifier,
                participant = participant,
                color = secondaryColor,
                secondaryColor = color,
                tertiaryColor = tertiaryColor,
                enabled = canSubmit,
                onSubmit = {
                    selectedParticipant = null
                    onChangeRole(participant.id, role)
                },
                onCancel = {
                    selectedParticipant = null
                },
                onRoleSelected = { role = it },
            )
        }
    }

}

/**
 * Copies the participant with an Audience role, so the details row shows neither the co-host label
 * nor its icon, and passes Color.Unspecified as the icon tint. The full-width outlined button
 * below forwards taps to onClick.
 */
@Composable
fun participantCard(
    modifier: Modifier = Modifier,
    participant: Participant,
    color: Color,
    secondaryColor: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        participantDetails(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            participant = participant.copy(role = Participant.Role.Audience()),
            color = color,
            secondaryColor = Color.Unspecified,
        )
        outlinedButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.aa),
            color = secondaryColor,
            tint = color,
            onClick = onClick
        )
    }
}

/**
 * Reads surface and onSurface from LocalLivestreamColorScheme. Tapping the card's button calls
 * onDemote before onDismiss, so the demotion is requested before the sheet is asked to close.
 */
@Composable
fun demoteParticipantSheet(participant: Participant, onDismiss: () -> Unit, onDemote: () -> Unit) {
    val scheme = LocalLivestreamColorScheme.current
    modalBottomSheetWithColor(
        scheme.surface,
        onDismissRequest = onDismiss,
        content = {
            participantCard(
                participant = participant,
                color = scheme.onSurface,
                secondaryColor = scheme.surface,
                onClick = {
                    onDemote()
                    onDismiss()
                }
            )
        }
    )
}

/**
 * Lays out an avatar of size 56, a name column that takes the remaining width, and trailing
 * badges. Co-host and owner status each add a label line and a 24dp icon, and both can appear
 * together.
 */
@Composable
private fun participantDetails(
    modifier: Modifier = Modifier,
    participant: Participant,
    color: Color,
    secondaryColor: Color
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(
            modifier = Modifier
                .padding(end = 8.dp),
            size = 56f,
            false,
            image = participant.avatar,
            contentDescription = participant.name
        )
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // A null name is shown as an empty line, while the avatar above receives the raw name
            // as its content description.
            val participantName = participant.name.orEmpty()
            Text(
                text = participantName,
                color = color,
                fontWeight = FontWeight.Bold,
                fontSize = TypeScaleTokens.blue,
                lineHeight = 27.sp,
            )
            if (participant.role is Participant.Role.CoHost) {
                Text(
                    text = stringResource(id = R.string.wc),
                    color = color,
                    fontSize = TypeScaleTokens.gunmetal,
                    lineHeight = 24.sp,
                )
            }
            if (participant.isOwner) {
                Text(
                    text = stringResource(id = R.string.na),
                    color = color,
                    fontSize = TypeScaleTokens.gunmetal,
                    lineHeight = 24.sp,
                )
            }
        }
        // The start padding comes after size, so it is taken from inside the 24dp box rather than
        // added to it. The co-host icon is tinted with secondaryColor and the owner icon with
        // color.
        if (participant.role is Participant.Role.CoHost) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 8.dp),
                painter = painterResource(id = R.drawable.m1),
                contentDescription = stringResource(id = R.string.Ea),
                colorFilter = ColorFilter.tint(secondaryColor)
            )
        }
        if (participant.isOwner) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 8.dp),
                painter = painterResource(id = R.drawable.i0),
                contentDescription = stringResource(id = R.string.Ea),
                colorFilter = ColorFilter.tint(color),
            )
        }
    }
}

/**
 * Fills with color and draws the text and a 1dp border in tint. The disabled state keeps the tint
 * and fades the fill to 30% alpha.
 */
@Composable
private fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    tint: Color,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonColors(
            containerColor = color,
            contentColor = tint,
            disabledContainerColor = color.copy(alpha = .3f),
            disabledContentColor = tint,
        ),
        border = BorderStroke(1.dp, tint),
    ) {
        Text(
            text = text,
        )
    }
}
