/*
 * Lays out the onboarding footer inside a given ConstraintLayout scope: an optional back button
 * pinned to the start and an action button pinned to the end, both centred vertically, each
 * passing the current step to its click callback. After every composition the scope's constraints
 * are copied; the first copy fills both stored sets, and later ones go to the channel.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.composeText

@Composable
@Suppress("LongMethod")
internal fun FooterConstraintLayout(
    trigger: MutableState<Unit>,
    measurementSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    set1: MutableState<RawConstraintSet?>,
    set2: MutableState<RawConstraintSet?>,
    showBack: Boolean,
    onBackClick: (Int) -> Unit,
    currentStep: Int,
    onActionClick: (Int) -> Unit,
    actionEnabled: Boolean,
    backLabel: String,
    actionLabel: String,
) {
    trigger.value = Unit
    // Only an unknown source is switched to content, so a source already set elsewhere is kept.
    if (measurementSource.value == CompositionSource.Unknown) {
        measurementSource.value = CompositionSource.Content
    }
    // Clears earlier constraints from the scope, so refs and links are rebuilt from scratch on
    // each composition.
    scope.reset()
    val (sideScopeRef, actionScopeRef) = scope.createRefs()
    if (showBack) Button(
        colors = ButtonDefaults.tonalButtonColors(),
        onClick = remember(onBackClick, currentStep) { { onBackClick(currentStep) } },
        modifier = with(scope) {
            Modifier.constrainAs(sideScopeRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        },
    ) { composeText(backLabel) }
    Button(
        onClick = remember(onActionClick, currentStep) { { onActionClick(currentStep) } },
        enabled = actionEnabled,
        modifier = with(scope) {
            Modifier.constrainAs(actionScopeRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        },
    ) { composeText(actionLabel) }
    // The first composition seeds both sets; later ones hand the new set to the channel
    SideEffect {
        // Clones the container so that later resets of the scope cannot change a set that has
        // already been stored or sent.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // On seeding, both sets hold the same object. After that, trySend is used because a
        // SideEffect block cannot suspend.
        if (set1.value == null || set2.value == null) {
            set1.value = rawConstraintSet
            set2.value = set1.value
        } else channel.trySend(rawConstraintSet)
    }
}
