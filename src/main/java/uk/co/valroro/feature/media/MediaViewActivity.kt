/*
 * Shows the items passed in the starting intent as full-screen pages of a ViewPager2, one page per
 * item. The page adapter makes an ImageView page for each image, which Glide loads from its url,
 * and a PlayerView page with a VideoPlayerViewHolder for each video. The activity keeps at most
 * one video holder in `playing`. It swaps that holder on every page selection, starts it in
 * onStart and releases it in onStop and onDestroy, so the video's position is kept across those
 * stops.
 */
package uk.co.valroro.feature.media

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.video.domain.VideoRepository

/**
 * Full-screen pager over a folder's images and videos, opened at the tapped item. Images load
 * from their url; a video's address is resolved from its file id when its page is shown, and it
 * plays while that page is selected.
 */
class MediaViewActivity : AppCompatActivity() {

    /**
     * The video page currently allowed to play, or null when the selected page is an image or is
     * not bound yet.
     */
    private var playing: VideoPlayerViewHolder? = null
    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra the list is empty and the pager shows no pages.
        val items = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_ITEMS, MediaItem::class.java).orEmpty()
        pager = ViewPager2(this).apply {
            setBackgroundColor(Color.BLACK)
            adapter = PageAdapter(items)
        }
        setContentView(pager)
        // Playback of the opening page is started from onBindViewHolder, which compares each bound
        // position with currentItem, because its holder may not exist yet at this point.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the selected page plays; leaving a video page stops it.
                playing?.release()
                // ViewPager2 keeps its pages in a RecyclerView child, which is looked up to find
                // the holder at this position; an image page or an unbound page gives null here.
                playing = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as? VideoPlayerViewHolder
                playing?.play()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Resumes the page that was stopped in onStop; release kept its position.
        playing?.play()
    }

    override fun onStop() {
        playing?.release()
        super.onStop()
    }

    override fun onDestroy() {
        // If onStop already released it, this call finds no player and only clears the view.
        playing?.release()
        super.onDestroy()
    }

    private inner class PageAdapter(private val items: List<MediaItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        /**
         * View type 1 is a video page and 0 is an image page, as onCreateViewHolder expects.
         */
        override fun getItemViewType(position: Int): Int = if (items[position].isVideo) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = if (viewType == 1) PlayerView(parent.context) else ImageView(parent.context)
            // ViewPager2 requires every page to fill the pager, hence MATCH_PARENT in both
            // directions.
            page.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each new video holder gets the repository from the singleton component through the
            // Dependencies entry point.
            if (page is PlayerView) return VideoPlayerViewHolder(page, EntryPoints.get(applicationContext, Dependencies::class.java).videoRepository())
            // Image pages keep no state, so a plain holder is enough.
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (val page = holder.itemView) {
                is ImageView -> Glide.with(page).load(item.url).fitCenter().into(page)
                is PlayerView -> {
                    (holder as VideoPlayerViewHolder).bind(item.fileId)
                    // bind released the holder, which may be recycled. If this is the shown page,
                    // any other playing video is stopped and this one starts, so only one plays.
                    if (position == pager.currentItem) {
                        playing?.release()
                        playing = holder.also { it.play() }
                    }
                }
            }
        }
    }

    /**
     * Lets the adapter reach the singleton VideoRepository through Hilt.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun videoRepository(): VideoRepository
    }

    companion object {
        private const val EXTRA_ITEMS = "MEDIA_ITEMS"
        private const val EXTRA_POSITION = "MEDIA_POSITION"

        /**
         * The list is copied into an ArrayList because the intent extra needs one; position is the
         * page to open at.
         */
        fun start(activity: Activity, items: List<MediaItem>, position: Int) {
            activity.startActivity(
                Intent(activity, MediaViewActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_ITEMS, ArrayList(items))
                    .putExtra(EXTRA_POSITION, position)
            )
        }
    }
}
