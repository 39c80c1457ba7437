/*
 * Adapts many one-argument callbacks that also need a single captured string. invoke casts its
 * argument to the type expected by the handler that typeIndex selects, then calls that handler
 * with the string. Most branches delegate to a static handler. Branch 9 filters hashtags inline,
 * and branch 23 constructs a UrlVideo directly, so the return type depends on the index. The index
 * also fixes the expected input type, and a mismatch shows up only as a cast failure when invoke
 * runs.
 */
package binding

import io.reactivex.disposables.Disposable

import kotlin.Result
import kotlin.jvm.functions.Function1

import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.ui.ArticleVM
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.GetAlbumMediaItems
import uk.co.valroro.feature.folder.data.MusicApi
import uk.co.valroro.feature.folder.data.PrepareMediaItems
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.courses.CoursePageCallback
import uk.co.valroro.feature.message.ui.ViewModelMessages
import uk.co.valroro.feature.paywall.data.MulticastOperation
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.purchase.domain.requirePurchaseItem
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.pubnub.PubNubClient

// Forwards the bound string and the invoked argument to the handler chosen by typeIndex.
class StringDispatchFunction(
    val value: String,
    val typeIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Several inputs are lifecycle signals rather than data. Branches 3, 10 and 15 take a
     * Disposable, and branches 4, 5, 8, 12 and 14 take a Throwable. An instance with one of these
     * indexes can serve as a subscribe or error callback.
     */
    override fun invoke(input: Any?): Any? {
        // Indexes 0 to 23 name their handlers explicitly. Any other value, negatives included,
        // goes to findPurchaseBySkuMaybe, because the index is never validated.
        return when (typeIndex) {
            0 ->    CommentsRepository.mapCommentResponse(value, input as CommentResponseDto)
            1 ->    CreateLiveStream.mapLiveStreamResponse(value, input as LiveStreamResponseDto)
            // The string goes to a top-level function rather than a member. The List<*> cast
            // leaves element types unchecked.
            2 ->    requirePurchaseItem(value, input as List<*>)
            3 ->    SendBatchEvents.onBatchSubscribe(value, input as Disposable)
            4 ->    SendBatchEvents.onBatchError(value, input as Throwable)
            5 ->    ArticleVM.onArticleError(value, input as Throwable)
            6 ->    ApiMediaLibrarySessionCallback.onChildrenLoaded(value, input as List<*>)
            7 ->    GetAlbumMediaItems.mapAlbumData(value, input as MusicApi.Data)
            8 ->    PrepareMediaItems.onPrepareError(value, input as Throwable)
            // A blank query keeps every tag; otherwise keeps tags containing the query, ignoring case.
            9 ->    (input as List<HashtagItem>).filter {
                        // For value "cat", a tag "Cats" is kept and "dog" is dropped. For value "
                        // ", isBlank is true, so no tag is examined.
                        value.isBlank() || it.tag.contains(value, true)
                    }
            10 ->   NetworkGetInAppProducts.onProductsSubscribe(value, input as Disposable)
            11 ->   CoursePageCallback.mapCoursePage(value, input as Course.Page)
            12 ->   ViewModelMessages.onMessagesError(value, input as Throwable)
            // This is the only branch that passes the input first and the string second. The input
            // is also passed without any cast, so any value reaches onMulticastValue unchanged.
            13 ->   MulticastOperation.onMulticastValue(input, value)
            14 ->   MulticastOperation.onMulticastError(value, input as Throwable)
            15 ->   MulticastOperation.onMulticastSubscribe(value, input as Disposable)
            // Result<*> carries either a success value or a failure, so both outcomes arrive
            // through this branch.
            16 ->   MulticastOperation.onMulticastResult(value, input as Result<*>)
            17 ->   ProcessingPosts.onPostUpdated(value, input as Post)
            18 ->   ProcessingPosts.onPostMessage(value, input as PubNubClient.Event.Message)
            // The processing id arrives as a String input, and a null input fails the cast.
            19 ->   ProcessingPosts.onProcessingId(value, input as String)
            20 ->   PostVideoPlayerViewModel.mapPostVideo(value, input as Post)
            21 ->   NetworkSearchEvents.mapSearchEvents(value, input as List<*>)
            22 ->   NetworkSearchGroups.mapSearchGroups(value, input as List<*>)
            // Builds the video directly from the captured string and the input string. No handler
            // sits in between, and a null input fails the cast.
            23 ->   UrlVideo(value, input as String)
            else -> BillingClientRxImpl.findPurchaseBySkuMaybe(value, input as List<*>)
        }
    }
}
