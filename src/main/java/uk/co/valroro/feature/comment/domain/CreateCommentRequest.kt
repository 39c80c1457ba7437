package uk.co.valroro.feature.comment.domain

import com.google.gson.annotations.SerializedName

/**
 * A comment as it is sent: its text, or a sticker of the packs or a GIF's address, the comment it
 * replies to, and the files uploaded for it ([Attachment.key], the object key of each upload).
 */
data class CreateCommentRequest(
    @SerializedName("text") val text: String,
    @SerializedName("parent_id") val parentId: String?,
    @SerializedName("sticker_id") val stickerId: Long? = null,
    @SerializedName("gif_url") val gifUrl: String? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
) {
    /** An uploaded file and what it is: "sticker", "image", "video" or "file". */
    data class Attachment(@SerializedName("key") val key: String, @SerializedName("type") val type: String)

    /** This request with the completed uploads of [keys] attached as [type]. */
    fun withUploads(type: String, keys: List<String>): CreateCommentRequest =
        copy(attachments = attachments.orEmpty() + keys.map { Attachment(it, type) })
}
