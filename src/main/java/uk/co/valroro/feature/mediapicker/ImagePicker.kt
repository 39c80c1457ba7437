package uk.co.valroro.feature.mediapicker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment

/** Picks one image through the system's content picker and hands it over as a [DocumentFile]. */
class ImagePicker internal constructor(private val fragment: Fragment) {
    private var onPicked: ((DocumentFile) -> Unit)? = null

    private val launcher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val file = uri?.let { DocumentFile.fromSingleUri(fragment.requireContext(), it) }
            if (file != null) onPicked?.invoke(file)
        }

    fun launch(onPicked: (DocumentFile) -> Unit) {
        this.onPicked = onPicked
        launcher.launch(IMAGE_TYPES)
    }

    private companion object {
        const val IMAGE_TYPES = "image/*"
    }
}

/** An image picker for this fragment; to be created before the fragment is started. */
fun Fragment.image(): ImagePicker = ImagePicker(this)
