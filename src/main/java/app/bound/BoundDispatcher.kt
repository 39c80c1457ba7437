/*
 * Adapts thirty two-value call shapes to a single-argument function. A BoundDispatcher stores a
 * case number and two values when it is built. Each invoke casts those stored values and the
 * incoming token to the types the selected case expects, forwards all three to one static or
 * top-level function, and returns that function's result. The stored values are vals, so one
 * instance always routes to the same target with the same bound values. The token's position in
 * the forwarded call varies by case, so the three values are not passed in one fixed order.
 */
package app.bound

import android.content.DialogInterface
import androidx.compose.foundation.layout.WindowInsets
import androidx.fragment.app.Fragment
import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.api.endpoints.remoteaction.MappingRemoteAction
import com.pubnub.api.models.consumer.files.PNPublishFileMessageResult
import com.pubnub.api.models.consumer.pubsub.PNEvent
import com.pubnub.api.v2.callbacks.Result
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import com.pubnub.internal.v2.entities.ChannelImpl
import com.pubnub.kmp.PNFutures
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.collections.builders.SetBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.android.HandlerContext
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import uk.co.valroro.compose.updateConsumedInsets
import uk.co.valroro.compose.molecule.MutableWindowInsets
import uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI
import uk.co.valroro.feature.account.ui.onboarding.onStepToggled
import uk.co.valroro.feature.account.ui.openid.OpenidConnect
import uk.co.valroro.feature.account.ui.openid.SSOViewModel
import uk.co.valroro.feature.account.ui.saml.invokeBranch
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.message.data.ConversationResponseDto
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.ui.Snackbars

/** Single-argument callback with two bound values, selected by [caseIndex]. */
class BoundDispatcher(
    val caseIndex: Int,
    val captured: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {
    /**
     * Every branch casts before calling, so a wrongly typed value, or null where a non-null type
     * is cast, throws at the cast and the target is never reached. Cases 10, 13 and 14 pass the
     * token through uncast, and case 12 ignores it.
     */
    override fun invoke(token: Any?): Any? {
        // Indices 0 to 28 each have their own branch. Any other value, including negatives and
        // anything above 28, falls through to the else branch, which forwards to
        // BookmarkListFragment.onBookmarkRemoved.
        when (caseIndex) {
            // Forwards the stored set builder and channel, followed by the incoming PNEvent, in
            // that order.
            0 -> return ChannelImpl.a(
                captured as SetBuilder<*>,
                extra as ChannelImpl,
                token as PNEvent
            )
            // Here the token sits in the middle position: the response DTO arrives with each call
            // and the Paywall was bound up front. Case 2 is the reverse, with the Paywall as the
            // token and a String bound instead.
            1 -> return ArticleRepository.mapMaybeArticle(
                captured as ArticleRepository,
                token as ArticleResponseDto,
                extra as Paywall
            )
            // The String bound as extra goes second and the Paywall token goes last.
            2 -> return ArticleRepository.mapArticle(
                captured as ArticleRepository,
                extra as String,
                token as Paywall
            )
            // Cases 3 and 4 both reach GetBookmarks but bind it in different slots. Here it is the
            // second argument, after the params. In case 4 it is the first, with a list bound as
            // extra and the DTO as the token.
            3 -> return GetBookmarks.mapBookmarks(
                captured as BookmarkGetParams,
                extra as GetBookmarks,
                token as List<*>
            )
            4 -> return GetBookmarks.mapBookmarkListDto(
                captured as GetBookmarks,
                extra as List<*>,
                token as BookmarkListDto
            )
            // The Boolean token is cast to the boxed type and unboxed for the call, so a null
            // token throws rather than reading as false.
            5 -> return NetworkToggleBookmark.onToggled(
                captured as NetworkToggleBookmark,
                extra as Bookmark,
                token as Boolean
            )
            // The cast checks only the raw MaybeSwitchIfEmptySingle type, because its type
            // arguments are erased at runtime.
            6 -> return CommentsRepository.resolveReport(
                captured as MaybeSwitchIfEmptySingle<*>,
                extra as CommentsRepository,
                token as Report
            )
            // Unlike case 6, the Report is bound up front and the per-call value is a String.
            7 -> return CommentsRepository.mapReportMessage(
                captured as Report,
                extra as CommentsRepository,
                token as String
            )
            // The bound Ref.ObjectRef is passed by reference, so the same holder object reaches
            // the target on every invocation of this instance.
            8 -> return ConversationsRepository.mapMaybeConversation(
                captured as Ref.ObjectRef<*>,
                extra as ConversationsRepository,
                token as ConversationResponseDto
            )
            // The AtomicReference is bound once, so every invocation of this instance passes the
            // same reference object.
            9 -> return SendFileEndpoint.b(
                captured as SendFileEndpoint,
                extra as AtomicReference<*>,
                token as PNPublishFileMessageResult
            )
            // The token is forwarded as-is with no cast, so any value, null included, reaches
            // PNFutures.g.
            10 -> return PNFutures.g(
                captured as Consumer<*>,
                extra as Result<*>,
                token
            )
            11 -> return GetLinkPreview.mapPreviewUrl(
                captured as GetLinkPreview,
                extra as String,
                token as String
            )
            // Does not use the token. Instead it removes pending callbacks matching the bound
            // extra value from the Android Handler held by the bound HandlerContext.
            12 -> {
                (captured as HandlerContext).handler.removeCallbacks(extra as kotlinx.coroutines.android.b)
                // Unit is returned explicitly because every branch must yield a value for the Any?
                // return type.
                return Unit
            }
            // Cases 13 and 14 share one shape: a remote action and a Consumer are bound, and the
            // token goes through uncast.
            13 -> return ComposableRemoteAction.b(
                captured as ComposableRemoteAction<*, *>,
                extra as Consumer<*>,
                token
            )
            14 -> return MappingRemoteAction.b(
                captured as MappingRemoteAction<*, *>,
                extra as Consumer<*>,
                token
            )
            // The first WindowInsets is bound when the dispatcher is created and the second
            // arrives with each call. Swapping them would still pass both casts, since both are
            // WindowInsets, so this line alone fixes their order.
            15 -> return updateConsumedInsets(
                captured as MutableWindowInsets,
                extra as WindowInsets,
                token as WindowInsets
            )
            // The WalkthroughStep is fixed for the instance, while the Startup varies per call.
            16 -> return NetworkMarkStepAsSeen.applyStepSeen(
                captured as NetworkMarkStepAsSeen,
                extra as WalkthroughStep,
                token as Startup
            )
            // Cases 17 and 18 both bind a LegalType as extra. Case 17 binds
            // NetworkGetTermsPolicyState and takes the Account per call, while 18 binds the
            // Account and takes the Configuration per call.
            17 -> return NetworkGetTermsPolicyState.policyStateForAccount(
                captured as NetworkGetTermsPolicyState,
                extra as LegalType,
                token as Account
            )
            18 -> return NetworkGetTermsPolicyState.policyStateForConfiguration(
                captured as Account,
                extra as LegalType,
                token as Configuration
            )
            // The nested Factory is bound as extra and the BundledConfiguration as captured, so
            // the factory is not in first position.
            19 -> return UpgradeStrategy.Factory.resolveStrategy(
                captured as BundledConfiguration,
                extra as UpgradeStrategy.Factory,
                token as Configuration
            )
            // Both the dialogs holder and a Fragment are bound, and the per-call value is cast to
            // DialogInterface.
            20 -> return DeletePageDialogs.navigateBack(
                captured as DeletePageDialogs,
                extra as Fragment,
                token as DialogInterface
            )
            // The bound String is passed second, so every UploadFileStatus token is forwarded
            // together with the same string.
            21 -> return SetupAccountViewModel.onProfilePictureUploadStatus(
                captured as SetupAccountViewModel,
                extra as String,
                token as UploadFileStatus
            )
            // The cast checks only that the value is a two-argument function. Its parameter types
            // are erased, so they are not verified here.
            22 -> return onStepToggled(
                captured as Function2<WalkthroughStepUI, Boolean, Unit>,
                extra as WalkthroughStepUI,
                token as Boolean
            )
            // The first argument is the bound TokenResponse, not the OpenidConnect instance, which
            // goes second.
            23 -> return OpenidConnect.withConfiguration(
                captured as TokenResponse,
                extra as OpenidConnect,
                token as Configuration
            )
            24 -> return SSOViewModel.onAuthorizationRequest(
                captured as SSOViewModel,
                extra as AuthorizationService,
                token as AuthorizationRequest
            )
            // Both Function0 values are bound up front and only the Boolean arrives per call. As
            // in case 5, a null token throws at the cast.
            25 -> return invokeBranch(
                captured as Function0<Unit>,
                extra as Function0<Unit>,
                token as Boolean
            )
            // The String bound as extra is paired with each AnalyticsPacket token.
            26 -> return SendBatchEvents.sendPacket(
                captured as SendBatchEvents,
                extra as String,
                token as AnalyticsPacket
            )
            // The token is cast to kotlin.Result, not the PubNub Result imported for case 10. Both
            // names are in scope, so the fully qualified name keeps them apart.
            27 -> return ArticleCommentsFragment.onMessageResult(
                captured as ArticleCommentsFragment,
                extra as Snackbars,
                token as kotlin.Result<*>
            )
            // The comments response is fixed for the instance and paired with each Configuration
            // token.
            28 -> return ArticleCommentsViewModel.mapComments(
                captured as ArticleCommentsViewModel,
                extra as CommentsElementsResponse,
                token as Configuration
            )
            else -> return BookmarkListFragment.onBookmarkRemoved(
                captured as BookmarkListFragment.Presenter,
                extra as BookmarkListFragment,
                token as BookmarkViewModel.OnBookmarked
            )
        }
    }
}
