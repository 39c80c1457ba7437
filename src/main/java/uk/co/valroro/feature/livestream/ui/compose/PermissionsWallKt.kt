/*
 * Shows a livestream permissions screen driven by two Permission states, one for audio recording
 * and one for the camera. When either permission is not granted, PermissionsWall registers a
 * multiple-permission launcher and fires it for both permissions. The result map goes to a
 * PermissionResultCallback built from onCameraResult and onRecordAudioResult. Otherwise it draws a
 * full-screen box with a close button and a bordered banner holding a message and an action
 * button. rememberPermissionState separately builds a PermissionState for one permission string,
 * tied to the current activity and lifecycle owner.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

@Composable
fun PermissionsWall(
    modifier: Modifier,
    recordAudioPermission: LivestreamScreenState.Permission,
    cameraPermission: LivestreamScreenState.Permission,
    onClose: () -> Unit = ActionCallback(10) as () -> Unit,
    onAction: () -> Unit = ActionCallback(11) as () -> Unit,
    onCameraResult: (Boolean) -> Unit = LivestreamSideEffectMapper(10) as (Boolean) -> Unit,
    onRecordAudioResult: (Boolean) -> Unit = LivestreamSideEffectMapper(11) as (Boolean) -> Unit
) {
    // Both flags must be true to take the banner branch; a single missing permission, for example
    // camera granted but audio not, takes the request branch instead.
    if (!(recordAudioPermission.isGranted && cameraPermission.isGranted)) {
        // The launcher registration is remembered across recompositions, so the Unit-keyed effect
        // below launches it once each time this branch enters composition rather than on every
        // recomposition.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = PermissionResultCallback(2, onCameraResult, onRecordAudioResult) as (Map<String, Boolean>) -> Unit,
        )
        // Ask for both permissions once when the wall is shown without them.
        LaunchedEffect(Unit) {
            launcher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
        }
    } else {
        // Read once here so the background, the border and the message text all share the same
        // livestream color scheme.
        val scheme = LocalLivestreamColorScheme.current
        Box(
            modifier = modifier
                .background(color = scheme.background, shape = RectangleShape)
                .then(other = Modifier.fillMaxSize())
        ) {
            // Placed in the top-end corner with 16 dp padding; the close action itself is whatever
            // onClose does.
            closeButton(Modifier.padding(16.dp).align(Alignment.TopEnd), onClose)
            // Padding comes before the border in the chain, so the 1 dp rounded border sits 16 dp
            // inside the box edges, and the inner Column adds another 16 dp between the border and
            // the content.
            Banner(
                modifier = Modifier
                    .padding(16.dp)
                    .border(
                        width = 1.dp,
                        color = scheme.border,
                        shape = RoundedCornerShape(RadiusTokens.cornerRadius)
                    )
                    .align(Alignment.Center),
                content = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.permissions_wall_message),
                            color = scheme.text,
                            fontSize = TypeScaleTokens.bodyFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 27.sp
                        )
                        Button(onClick = { onAction() }) {
                            Text(text = stringResource(R.string.permissions_wall_button))
                        }
                    }
                }
            )
        }
    }
}

@Composable
fun rememberPermissionState(permission: String): PermissionState {
    // Throws IllegalArgumentException when no activity is found from the current context, so this
    // must be composed inside an activity.
    val activity = ContextExt.getActivity(LocalContext.current)
        ?: throw IllegalArgumentException("No activity found")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on permission, so the same PermissionState survives recomposition and is rebuilt only
    // when a different permission string is passed; a changed activity alone does not rebuild it.
    val state = remember(permission) { PermissionState(activity, permission) }
    // Re-check the permission every time the screen comes back to the foreground.
    DisposableEffect(lifecycleOwner, PermissionStateEffect(lifecycleOwner, permission, state, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    return state
}
