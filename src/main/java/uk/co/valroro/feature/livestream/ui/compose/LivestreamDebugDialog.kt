/*
 * Debug controls for livestream orientation, reached through an invisible tap zone drawn over the
 * livestream screen. Tapping the zone opens a dialog that reads the lock, follow-host and
 * orientation values from the debug view model and hands them to the panel as starting values. The
 * panel keeps its own copies, so the switches and radio buttons react at once, and it reports each
 * change back to the view model setters through callbacks. Whether the follow-host row appears
 * depends on the livestream screen state.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode

/**
 * One labelled switch. The title is drawn at half opacity when the row is disabled, and the
 * weighted spacer pushes the switch to the far side of the title.
 */
@Composable
private fun switchRow(
    title: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = LocalTextStyle.current.copy(
                color = LocalTextStyle.current.color.copy(if (enabled) 1f else 0.5f),
            ),
        )
        Spacer(Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
    }
}

/**
 * One labelled radio button, dimmed in the same way as switchRow. The button colours are fixed
 * shades of white because the panel background is black.
 */
@Suppress("SameParameterValue")
@Composable
private fun radioButtonRow(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            style = LocalTextStyle.current.copy(
                color = LocalTextStyle.current.color.copy(alpha = if (enabled) 1f else 0.5f)
            ),
        )

        Spacer(modifier = Modifier.weight(1f))

        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            colors = RadioButtonColors(
                // Normal state colors
                selectedColor = androidx.compose.ui.graphics.Color.White,
                unselectedColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f),
                // Disabled state colors
                disabledSelectedColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f),
                disabledUnselectedColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.3f),
            ),
        )
    }
}

/**
 * The lock switch, the follow switch and the orientation radios exclude each other. Lock is
 * disabled while the follow row is shown and following is on, and follow is disabled while lock is
 * on. The radios are usable only when neither applies. For example, with showFollowRow true, lock
 * false and follow true, the lock switch and all three radios are disabled and only the follow
 * switch can be toggled.
 */
@Composable
fun OrientationModeDebugPanel(
    showFollowRow: Boolean,
    lockInitial: Boolean,
    followInitial: Boolean,
    orientationMode: OrientationMode,
    onLockChange: (Boolean) -> Unit = {},
    onFollowChange: (Boolean) -> Unit = {},
    onOrientationChange: (OrientationMode) -> Unit = {},
) {
    val text = LocalTextStyle.current

    // Every Text below picks up this white, bold, 16sp style, including the row titles that read
    // LocalTextStyle. It matches the black panel background.
    CompositionLocalProvider(
        LocalTextStyle provides text.copy(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        ),
    ) {
        // These remember calls have no keys, so the initial values are captured on first
        // composition only. Later changes to lockInitial, followInitial or orientationMode do not
        // reset what the panel shows.
        val locked = remember { mutableStateOf(lockInitial) }
        val followHost = remember { mutableStateOf(followInitial) }
        val currentMode = remember { mutableStateOf(orientationMode) }
        val rounded = RoundedCornerShape(RadiusTokens.cornerRadius)

        Column(
            Modifier
                .clip(rounded)
                .background(Color.Black)
                .border(1.dp, Color.White, rounded)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The showFollowRow check means a follow value left on while the row is hidden cannot
            // disable the lock switch.
            switchRow(
                title = "Lock as we join LS",
                checked = locked.value,
                enabled = !(showFollowRow && followHost.value),
                onCheckedChange = {
                    locked.value = it
                    onLockChange(it)
                },
            )

            // When this row is hidden, followHost keeps its initial value but has no effect on any
            // enabled state.
            if (showFollowRow) {
                switchRow(
                    title = "Follow hosts orientation",
                    checked = followHost.value,
                    enabled = !locked.value,
                    onCheckedChange = {
                        followHost.value = it
                        onFollowChange(it)
                    },
                )
            }

            Text("Orientation Modes")

            // Example: locked false and follow hidden gives true. Turning locked on, or showing
            // the follow row with following on, gives false.
            val rbEnabled = !locked.value && !(showFollowRow && followHost.value)

            // Each radio sets the local selection first so the UI updates immediately, then
            // forwards the same mode to the caller.
            radioButtonRow(
                title = OrientationMode.ADAPTIVE.toString(),
                selected = currentMode.value == OrientationMode.ADAPTIVE,
                enabled = rbEnabled,
                onClick = {
                    currentMode.value = OrientationMode.ADAPTIVE
                    onOrientationChange(OrientationMode.ADAPTIVE)
                },
            )

            radioButtonRow(
                title = OrientationMode.LANDSCAPE.toString(),
                selected = currentMode.value == OrientationMode.LANDSCAPE,
                enabled = rbEnabled,
                onClick = {
                    currentMode.value = OrientationMode.LANDSCAPE
                    onOrientationChange(OrientationMode.LANDSCAPE)
                },
            )

            radioButtonRow(
                title = OrientationMode.PORTRAIT.toString(),
                selected = currentMode.value == OrientationMode.PORTRAIT,
                enabled = rbEnabled,
                onClick = {
                    currentMode.value = OrientationMode.PORTRAIT
                    onOrientationChange(OrientationMode.PORTRAIT)
                },
            )
        }
    }
}

/**
 * usePlatformDefaultWidth is false, so the panel's own content decides the dialog width. A tap
 * outside the dialog calls onDismiss, which is the only way the dialog is closed here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LivestreamDebugDialog(
    state: LivestreamScreenState,
    model: LivestreamDebugViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = true,
        ),
    ) {
        // collectAsState with no initial value needs a StateFlow, so these reads always have a
        // current value. A new value from a flow is passed into the panel, but the panel does not
        // pick it up.
        val lockInitial = model.lockedFlow.collectAsState().value
        val followInitial = model.followHostFlow.collectAsState().value
        val orientationMode = model.orientationModeFlow.collectAsState().value

        // This is true only for a Loaded display state whose role is an AudienceState. Every other
        // display state hides the follow row.
        OrientationModeDebugPanel(
            showFollowRow = (state.displayState as? LivestreamDisplayState.Loaded)?.role is AudienceState,
            lockInitial = lockInitial,
            followInitial = followInitial,
            orientationMode = orientationMode,
            onLockChange = { setLocked -> model.setLocked(setLocked) },
            onFollowChange = { setFollow -> model.setFollowHost(setFollow) },
            onOrientationChange = { setOrientation -> model.setOrientationMode(setOrientation) },
        )
    }
}

@Composable
fun livestreamDebugButton(model: LivestreamViewModel = hiltViewModel()) {
    // Recomposes whenever the screen state changes, so the tap zone appears and disappears with
    // the role.
    val state = model.screenStateFlow.collectAsState().value

    // Only shown to a host on standby or to a live audience member who is not a co-host
    val shouldShowButton = when (val displayState = state.displayState) {
        is LivestreamDisplayState.Loaded -> when (val role = displayState.role) {
            is HostState.StandBy -> true
            is AudienceState.Live -> role.isCoHost.not()
            else -> false
        }

        else -> false
    }

    // The inner box is aligned to the top start of this full-size box. It is half the screen width
    // and 100dp tall, and it has no background, so the tap zone is invisible.
    Box(
        Modifier.fillMaxSize(),
    ) {
        if (shouldShowButton) {
            // Because this remember sits inside the if, the flag is forgotten whenever the button
            // is hidden. The flag is back to false when the button returns.
            var showDebugDialog by remember { mutableStateOf(false) }

            Box(
                Modifier
                    .fillMaxWidth(0.5f)
                    .height(100.dp)
                    .clickable {
                        showDebugDialog = true
                    },
            )

            // The dialog's onDismiss clears the flag, and this removes the dialog from
            // composition.
            if (showDebugDialog) {
                LivestreamDebugDialog(
                    state = state,
                    onDismiss = { showDebugDialog = false },
                )
            }
        }
    }
}
