/*
 * Handles the action button of a web post element in an immersive list. An http(s) URL opens as an
 * in-app web page and any other URL as a deeplink. A click analytics event is sent either way, and
 * a runnable is then posted on the item view one second later. The element must be set through
 * setPostElementWeb before any click.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.ui.details.PostDetailsRunnable
import java.util.concurrent.TimeUnit

class WebHolder(
    view: View,
    private val layoutManager: LinearLayoutManager,
    private val openDeeplink: OpenDeeplink,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler
) : RecyclerView.ViewHolder(view) {

    private val regHttpUrl = "https?://".toRegex()

    /**
     * Reading this before setPostElementWeb throws UninitializedPropertyAccessException.
     */
    private lateinit var postElementWeb: PostElementWeb

    fun setPostElementWeb(postElementWeb: PostElementWeb) {
        this.postElementWeb = postElementWeb
    }

    fun onActionClick() {
        // A null URL counts as no match and falls to the deeplink branch, where let skips it.
        val hasHttpUrl = postElementWeb.url?.contains(regHttpUrl) ?: false

        if (hasHttpUrl) {
            // forceWht is the inverse of darkTheme, so a light element forces it on.
            navigationHandler.openWebPage(
                url = postElementWeb.url.orEmpty(),
                title = postElementWeb.showTitle,
                modal = false,
                forceWht = !postElementWeb.darkTheme
            )
        } else {
            postElementWeb.url?.let {
                openDeeplink.open(url = it)
            }
        }

        // Sent on every click, even when no URL opened. A null group key is sent as an empty
        // string.
        analyticsClient.send(
            event = PostFeedActionButtonClick(
                postId = postElementWeb.postId,
                feedType = FeedType.GROUP,
                feedKey = FeedKey.Group(groupKey = postElementWeb.groupKey.orEmpty())
            )
        )
        // The runnable runs after 1000 ms on the item view's handler.
        itemView.postDelayed(PostDetailsRunnable(this, 1), TimeUnit.SECONDS.toMillis(1))
    }

    private fun scrollToFirstPosition() {
        // Jumps to the first item without a smooth scroll.
        layoutManager.scrollToPosition(0)
    }

    companion object {
        /** The action button's link opened: the list is back at its top. */
        @JvmStatic
        fun runDeferredAction(holder: WebHolder) = holder.scrollToFirstPosition()
    }

}
