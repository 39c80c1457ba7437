/*
 * Shows a folder header with its title, description and cover image. Setting titleHidden refreshes
 * item 0, and onBindViewHolder applies it after bindFolder, so the flag can hide a title but never
 * shows one the folder itself hides. The cover is loaded with Glide at the version that
 * image.versionFor picks for the view's pixel size. If the view has not been measured yet, the
 * load is deferred to its next layout.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.folder.databinding.ItemHeaderFolderBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.image.drawableTransitionOptions

class FolderHeaderAdapter : ListAdapter<Folder, FolderHeaderAdapter.ViewHolder>(FolderItemCallback()) {

    /**
     * Only position 0 is refreshed, so this assumes the header is the first item.
     */
    var titleHidden = false
        set(value) {
            field = value
            if (itemCount > 0) {
                notifyItemChanged(0)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemHeaderFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bindFolder(it) }
        // The order matters. bindFolder first sets title visibility from folder.isTitleHidden, and
        // then hideTitle may hide it.
        holder.hideTitle(titleHidden)
    }

    class ViewHolder(private val binding: ItemHeaderFolderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindFolder(folder: Folder) {
            binding.articleTitle.isVisible = !folder.isTitleHidden
            binding.articleTitle.text = folder.name
            binding.description.text = folder.description
            // A null or blank description hides the view instead of showing empty text.
            binding.description.isVisible = !folder.description.isNullOrBlank()
            setupCover(folder)
        }

        /**
         * Passing false does nothing. Showing the title again relies on bindFolder resetting its
         * visibility on each bind.
         */
        fun hideTitle(hide: Boolean) {
            if (hide) {
                binding.articleTitle.isGone = true
            }
        }

        private fun setupCover(folder: Folder) {
            val image = folder.coverImage
            with(binding.secondaryImage) {
                // With no cover image the view is hidden and nothing is loaded.
                isVisible = image != null
                if (image != null) {
                    // The image version is picked by the view's size, so wait until it is measured
                    if (measuredHeight == 0 && (!isLaidOut || isLayoutRequested)) {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so the load happens only once
                                // even if the view is laid out again.
                                view.removeOnLayoutChangeListener(this)
                                // If no version suits the size, the listener returns and nothing
                                // is loaded.
                                val version = image.versionFor(view.width, view.height) ?: return
                                Glide.with(view.context)
                                    .load(version.url)
                                    .transition(drawableTransitionOptions())
                                    .into(binding.secondaryImage)
                            }
                        })
                    } else {
                        // The view already has a size, so the version is picked and loaded
                        // straight away.
                        val version = image.versionFor(width, height) ?: return
                        Glide.with(context)
                            .load(version.url)
                            .transition(drawableTransitionOptions())
                            .into(binding.secondaryImage)
                    }
                }
            }
        }
    }
}
