package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Has a RowScope receiver, so it fits a button's content slot.
 */
val permissionsWallButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(R.string.d4))
}

/** The wall's close when its caller passes none. */
@JvmName("g")
fun closeWallByDefault(): Any = Unit

/** The wall's action when its caller passes none. */
@JvmName("h")
fun actOnWallByDefault(): Any = Unit

/** The camera's answer when its caller takes none. */
fun ignoreBooleanFirst(granted: Boolean): Any = Unit

/** The microphone's answer when its caller takes none. */
fun ignoreBooleanSecond(granted: Boolean): Any = Unit

/** The answers to the request of both permissions, read back by name: a missing answer is a refusal. */
fun c(onCameraResult: (Boolean) -> Unit, onRecordAudioResult: (Boolean) -> Unit, grantedMap: Map<String, Boolean>): Any {
    onCameraResult(grantedMap[Manifest.permission.CAMERA] ?: false)
    onRecordAudioResult(grantedMap[Manifest.permission.RECORD_AUDIO] ?: false)
    return Unit
}

/**
 * Re-checks [permission] each time the screen comes back to the foreground. Removing the observer on
 * dispose, or when the lifecycle owner changes, stops a left composition from still receiving
 * resume updates.
 */
fun observePermissionLifecycle(
    lifecycleOwner: LifecycleOwner,
    permission: String,
    state: PermissionState,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("updating $permission update")
            state.refresh()
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}
