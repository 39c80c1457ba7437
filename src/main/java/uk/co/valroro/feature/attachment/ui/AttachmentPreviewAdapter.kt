package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding

/**
 * The rows of the files picked to send: each one's picture, its name with how far its upload is,
 * and a button taking it off ([onRemove]).
 */
class AttachmentPreviewAdapter(
    private val onRemove: (AttachmentPreviewItem) -> Unit,
) : ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.Holder>(Diff) {

    class Holder(val binding: ListItemAttachmentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ListItemAttachmentBinding.inflate(fromContext(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        when (item) {
            is AttachmentPreviewItem.Image -> {
                Glide.with(holder.binding.attachmentPreviewIcon).load(item.uri).into(holder.binding.attachmentPreviewIcon)
                holder.binding.attachmentNameText.text = "${item.name} ${item.progressPercent}%"
            }
        }
        holder.binding.attachmentActionIcon.setOnClickListener { onRemove(item) }
    }

    private object Diff : DiffUtil.ItemCallback<AttachmentPreviewItem>() {
        override fun areItemsTheSame(oldItem: AttachmentPreviewItem, newItem: AttachmentPreviewItem) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: AttachmentPreviewItem, newItem: AttachmentPreviewItem) = oldItem == newItem
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): LayoutInflater = LayoutInflater.from(context)
    }
}
