/*
 * Shows upload previews for picked attachments in a ListAdapter with two row layouts: File items
 * get the file row, any other item gets the image row. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching view binding into the single Holder class, and
 * onBindViewHolder casts the binding back by item type. Diff treats rows with the same uri as one
 * item and rebinds them when any field changes, so progress updates redraw in place.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.view.LayoutInflater
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.attachment.databinding.ListItemFileBinding

/**
 * The rows of the files picked to send: an image's picture, its name with how far its upload is,
 * another file's name and size over its upload's progress; each with a button taking it off
 * ([onRemove]).
 */
class AttachmentPreviewAdapter(
    private val onRemove: (AttachmentPreviewItem) -> Unit,
) : ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.Holder>(Diff) {

    /**
     * Holds either binding. The casts in onBindViewHolder hold only because the view type is
     * derived from the same item.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = if (getItem(position) is AttachmentPreviewItem.File) TYPE_FILE else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        if (viewType == TYPE_FILE) Holder(ListItemFileBinding.inflate(fromContext(parent.context), parent, false))
        else Holder(ListItemAttachmentBinding.inflate(fromContext(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        when (item) {
            is AttachmentPreviewItem.Image -> with(holder.binding as ListItemAttachmentBinding) {
                Glide.with(attachmentPreviewIcon).load(item.uri).into(attachmentPreviewIcon)
                // For example "photo.jpg 42%".
                attachmentNameText.text = "${item.name} ${item.progressPercent}%"
                attachmentActionIcon.setOnClickListener { onRemove(item) }
            }
            is AttachmentPreviewItem.File -> with(holder.binding as ListItemFileBinding) {
                attachmentFileName.text = item.name
                // A negative size leaves the text empty; otherwise, for example, 2048 bytes show
                // in the platform's short file-size form.
                attachmentFileSize.text = if (item.size < 0) "" else Formatter.formatShortFileSize(root.context, item.size)
                attachmentProgress.progress = item.progressPercent
                attachmentActionIcon.setOnClickListener { onRemove(item) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<AttachmentPreviewItem>() {
        /**
         * Rows are matched by uri, so two items with the same uri count as one row.
         */
        override fun areItemsTheSame(oldItem: AttachmentPreviewItem, newItem: AttachmentPreviewItem) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: AttachmentPreviewItem, newItem: AttachmentPreviewItem) = oldItem == newItem
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_FILE = 1

        @JvmStatic
        fun fromContext(context: Context): LayoutInflater = LayoutInflater.from(context)
    }
}
