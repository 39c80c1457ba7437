package uk.co.valroro.lib.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.group.ui.FragmentCallbackAdapter

/**
 * Asks for runtime permissions through the activity-result API and answers each [request] with one
 * [Result]. It registers its launcher when created, so it must be created before its owner starts.
 */
class PermissionRequest(register: ((Map<String, Boolean>) -> Unit) -> ActivityResultLauncher<Array<String>>) {

    /** [Granted] when every permission asked for was given, else [Denied] with those refused. */
    sealed class Result {
        object Granted : Result()
        data class Denied(val permissions: List<String>) : Result()
    }

    private var onResult: ((Result) -> Unit)? = null
    private val launcher = register { onPermissionsResult(this, it) }

    fun request(vararg permissions: String, onResult: (Result) -> Unit) {
        this.onResult = onResult
        launcher.launch(arrayOf(*permissions))
    }

    companion object {
        @JvmStatic
        fun onPermissionsResult(request: PermissionRequest, results: Map<String, Boolean>) {
            val onResult = request.onResult ?: return
            request.onResult = null
            onResult(handlePermissionResults(results))
        }

        /** An empty answer (the dialog was dismissed) counts as refused. */
        @JvmStatic
        fun handlePermissionResults(results: Map<String, Boolean>): Result {
            val denied = results.filterValues { !it }.keys.toList()
            return if (results.isNotEmpty() && denied.isEmpty()) Result.Granted else Result.Denied(denied)
        }
    }
}

fun registerPermissionRequest(fragment: Fragment, onResult: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> =
    fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)

fun launchRequest(activity: ComponentActivity, onResult: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> =
    activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)

/** A permission request for this fragment; to be created before the fragment is started. */
@Suppress("UNCHECKED_CAST")
fun Fragment.permissionRequest(): PermissionRequest =
    PermissionRequest { FragmentCallbackAdapter(this, 1).invoke(it) as ActivityResultLauncher<Array<String>> }
