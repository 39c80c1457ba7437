package uk.co.valroro.feature.mediapicker

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.File
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.permissionRequest

/**
 * Takes a photo with the camera, once the camera permission is given, and hands it over as a
 * [DocumentFile]. The photo is written to the app's cache and shared through the FileProvider
 * "<packageName>.provider", whose content URI (with name and size) is what is handed over.
 */
class CaptureMedia internal constructor(private val fragment: Fragment) {
    private val permission = fragment.permissionRequest()
    private var uri: Uri? = null
    private var onCaptured: ((DocumentFile) -> Unit)? = null

    private val launcher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val uri = uri
            if (saved && uri != null) DocumentFile.fromSingleUri(fragment.requireContext(), uri)?.let { onCaptured?.invoke(it) }
        }

    fun launch(onCaptured: (DocumentFile) -> Unit) {
        permission.request(Manifest.permission.CAMERA) { onPermissionResult(this, onCaptured, it) }
    }

    companion object {
        /** Starts the camera when the permission was given; a refusal takes no photo. */
        @JvmStatic
        fun onPermissionResult(capture: CaptureMedia, onCaptured: (DocumentFile) -> Unit, result: PermissionRequest.Result) {
            if (result !is PermissionRequest.Result.Granted) return
            val context = capture.fragment.requireContext()
            val file = File(File(context.cacheDir, CAPTURES).apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            capture.uri = uri
            capture.onCaptured = onCaptured
            capture.launcher.launch(uri)
        }

        private const val CAPTURES = "captures"
    }
}

/** A camera capture for this fragment; to be created before the fragment is started. */
fun Fragment.captureMedia(): CaptureMedia = CaptureMedia(this)
