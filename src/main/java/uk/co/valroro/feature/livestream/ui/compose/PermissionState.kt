/*
 * Tracks one runtime permission for an activity as Compose state, so composition that reads it
 * recomposes on change. The secondary constructor seeds grant and rationale from the system.
 * Refresh or update re-read them, and toPermission copies them, with answered, into the screen
 * state.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import timber.log.Timber

@Suppress("unused")
@Stable
class PermissionState internal constructor(
    private val activity: Activity,
    private val permission: String,
    granted: Boolean,
    shouldShowRationale: Boolean,
) {
    private val granted: MutableState<Boolean> = mutableStateOf(granted)
    private val shouldShowRationale: MutableState<Boolean> = mutableStateOf(shouldShowRationale)

    /** Set once the request has been answered: a denial for good leaves no rationale to show. */
    internal val answered: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Granted is true only when checkSelfPermission returns PERMISSION_GRANTED; rationale comes
     * from ActivityCompat at construction.
     */
    internal constructor(activity: Activity, permission: String) : this(
        activity = activity,
        permission = permission,
        granted = ContextCompat.checkSelfPermission(activity, permission) == PERMISSION_GRANTED,
        shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        )
    )

    internal fun update(granted: Boolean) {
        // Rationale is always re-read from the system, whatever grant value the caller passes in.
        shouldShowRationale.value =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        this.granted.value = granted
    }

    /**
     * Reads all three states' current values, so calling it during composition subscribes to each
     * of them.
     */
    fun toPermission() =
        LivestreamScreenState.Permission(
            answered = answered.value,
            granted = granted.value,
            shouldShowRationale = shouldShowRationale.value
        )

    fun refresh() {
        // Uses the same grant check as the constructor; update then also refreshes the rationale.
        update(ContextCompat.checkSelfPermission(activity, permission) == PERMISSION_GRANTED)
        Timber.d("permission $permission updated to $granted")
    }
}
