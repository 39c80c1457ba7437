package uk.co.valroro.feature.attachment.ui

import android.database.Cursor
import uk.co.valroro.feature.upload.domain.UploadFile

/** A file picked to go with a post or comment, as its preview row shows it before sending. */
sealed class AttachmentPreviewItem {
    /** The picked content's address, which names the item. */
    abstract val uri: String

    /** An image: its name, and how far its upload is (percent). */
    data class Image(override val uri: String, val name: String, val progressPercent: Int) : AttachmentPreviewItem()

    /** A picked file as its provider tells it (UploadFile.Factory reads it so). */
    object File {
        /** The name and size of the provider's first row; null when it has none (IndexedFunction 11). */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Pair<String?, Long?>? =
            if (cursor.moveToFirst()) UploadFile.Factory.readDisplayName(cursor) to UploadFile.Factory.readSize(cursor) else null
    }
}
