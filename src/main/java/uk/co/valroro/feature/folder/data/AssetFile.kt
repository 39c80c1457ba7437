package uk.co.valroro.feature.folder.data

import android.content.Context
import java.io.File
import uk.co.valroro.feature.folder.domain.Asset

/** Where a folder's document is kept on the device once it is saved there. */
object AssetFile {

    /** files/documents/<asset id>.pdf; the file exists only once the document was saved. */
    fun getFile(document: Asset.Document, context: Context): File =
        File(File(context.filesDir, "documents"), "${document.id}.pdf")
}
