package uk.co.valroro.feature.attachment.ui

import android.database.Cursor
import uk.co.valroro.feature.upload.domain.UploadFile

/** A file picked to go with a post or comment, as its preview row shows it before sending. */
sealed class AttachmentPreviewItem {
    /** The picked content's address, which names the item. */
    abstract val uri: String

    /** An image: its name, and how far its upload is (percent). */
    data class Image(override val uri: String, val name: String, val progressPercent: Int) : AttachmentPreviewItem()

    /** Any other file: its name, its size in bytes (-1 when unknown), and how far its upload is (percent). */
    data class File(override val uri: String, val name: String, val size: Long, val progressPercent: Int) : AttachmentPreviewItem() {
        companion object {
            /** The name and size of the provider's first row, as UploadFile.Factory reads them; null when it has none (IndexedFunction 11). */
            @JvmStatic
            fun fromCursor(cursor: Cursor): Pair<String?, Long?>? =
                if (cursor.moveToFirst()) UploadFile.Factory.readDisplayName(cursor) to UploadFile.Factory.readSize(cursor) else null
        }
    }
}
