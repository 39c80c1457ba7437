package uk.co.valroro.feature.mediapicker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.FileNotFoundException

/**
 * Picks one image through the system's content picker and hands it over as a [DocumentFile], or
 * the failure when the picked content cannot be read. A cancelled pick hands over nothing.
 */
class ImagePicker internal constructor(private val fragment: Fragment) {
    private var onPicked: ((Result<DocumentFile>) -> Unit)? = null

    private val launcher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) return@registerForActivityResult
            val context = fragment.requireContext()
            onPicked?.invoke(runCatching {
                context.contentResolver.openInputStream(uri)?.close() ?: throw FileNotFoundException(uri.toString())
                DocumentFile.fromSingleUri(context, uri) ?: throw FileNotFoundException(uri.toString())
            })
        }

    fun launch(onPicked: (Result<DocumentFile>) -> Unit) {
        this.onPicked = onPicked
        launcher.launch(IMAGE_TYPES)
    }

    private companion object {
        const val IMAGE_TYPES = "image/*"
    }
}

/** An image picker for this fragment; to be created before the fragment is started. */
fun Fragment.image(): ImagePicker = ImagePicker(this)
