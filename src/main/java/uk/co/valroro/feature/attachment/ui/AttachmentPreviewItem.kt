package uk.co.valroro.feature.attachment.ui

/** A file picked to go with a post or comment, as its preview row shows it before sending. */
sealed class AttachmentPreviewItem {
    /** The picked content's address, which names the item. */
    abstract val uri: String

    /** An image: its name, and how far its upload is (percent). */
    data class Image(override val uri: String, val name: String, val progressPercent: Int) : AttachmentPreviewItem()

    /** Any other file: its name, its size in bytes (-1 when unknown), and how far its upload is (percent). */
    data class File(override val uri: String, val name: String, val size: Long, val progressPercent: Int) : AttachmentPreviewItem()
}
