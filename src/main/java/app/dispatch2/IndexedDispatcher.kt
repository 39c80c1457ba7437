/*
 * Maps a single incoming value through one of thirty fixed conversions, chosen by the case number
 * given at construction, and keeps no other state. invoke casts the token to the type its case
 * expects and returns the converted value, or Unit in cases 2 and 22. Case 2 builds on the class
 * itself: it configures a ViewPump builder and hands it new IndexedDispatcher instances for cases
 * 3 and 4, each of which turns a Context into a banner object. The file-wide suppression lets this
 * code reference declarations that would otherwise not be visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.tintScrollEdge
import com.pubnub.api.java.models.consumer.objects_api.channel.PNChannelMetadataConverter
import com.pubnub.api.java.models.consumer.objects_api.channel.PNGetChannelMetadataResult
import com.pubnub.api.java.models.consumer.objects_api.channel.PNRemoveChannelMetadataResult
import com.pubnub.api.java.models.consumer.objects_api.channel.PNSetChannelMetadataResult
import com.pubnub.api.java.models.consumer.objects_api.channel.PNGetAllChannelsMetadataResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNGetChannelMembersResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNManageChannelMembersResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNRemoveChannelMembersResultConverter
import com.pubnub.api.models.consumer.objects.PNRemoveMetadataResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataArrayResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects.member.PNMemberArrayResult
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.internal.managers.AnnouncementEnvelope
import com.pubnub.internal.models.server.SubscribeEnvelope
import com.pubnub.internal.subscribe.eventengine.event.SubscriptionCursor
import io.github.inflationx.viewpump.ViewPump
import retrofit2.Response
import uk.co.valroro.compose.semantics.setTestTagsAsResourceId
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator
import uk.co.valroro.feature.livestream.data.ScreenSharingDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.member.domain.CreateConversation
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.notification.data.ActivitiesTotalCountDto
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount
import uk.co.valroro.lib.design.banner.BannerAnchorLayoutInterceptor
import uk.co.valroro.lib.pagination.domain.Page

/** Single-argument callback whose behaviour is selected by [caseIndex]. */
public class IndexedDispatcher(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Every cast is checked before use, so a null or mismatched token throws before any conversion
     * runs. This includes case 1, whose result does not depend on the envelope's contents.
     */
    override fun invoke(token: Any?): Any? {
        // Indices 0 to 28 have their own branches. Every other value, negatives included, lands in
        // the else branch and converts a PNMemberArrayResult with the remove-members converter.
        when (caseIndex) {
            // 0 and 1: the PubNub SDK's handshake cursor and its emitters' default filter.
            0 -> return (token as SubscribeEnvelope).metadata.let { SubscriptionCursor(it.timetoken, it.region) };
            // The let ignores the envelope and yields true for every AnnouncementEnvelope, but the
            // cast still rejects any other token.
            1 -> return (token as AnnouncementEnvelope<*>).let { true };
            // Registers the folder-player inflator first, then the primary and secondary banner
            // lists. Each list holds one fresh IndexedDispatcher, with case 3 for the primary list
            // and case 4 for the secondary.
            2 -> {
                // channel holds the ViewPump builder that every registration below modifies.
                var channel = token as ViewPump.Builder
                FolderPlayerMenuItemInflator.register(channel);
                // BannerAnchorLayoutInterceptor is referenced as an object, so both banner calls
                // go to the same single instance.
                var interceptor = BannerAnchorLayoutInterceptor;
                // The dispatcher is only passed here, not invoked. When later called with a
                // Context, it takes branch 3.
                interceptor.addPrimaryBanners(channel, listOf(IndexedDispatcher(3)));
                // Case 4 serves the secondary list in the same way and produces a
                // LiveStreamBanner.
                interceptor.addSecondaryBanners(channel, listOf(IndexedDispatcher(4)))
                return Unit;
            }
            3 -> {
                var ctx = token as Context
                // Builds a new DeepLinkBanner on each call. Nothing is cached, so two calls give
                // two instances.
                return DeepLinkBanner(ctx)
            }
            4 -> {
                var ctx = token as Context
                // As in case 3, every call constructs a new LiveStreamBanner from the given
                // Context.
                return LiveStreamBanner(ctx)
            }
            5 -> return (token as SemanticsPropertyReceiver).setTestTagsAsResourceId();
            6 -> return SendEmailConfirmation.mapResponse(token as Response<Unit>);
            7 -> return OverrideThemeColors.mapConfiguration(token as Configuration);
            8 -> return ArticleRepository.mapLikesResponse(token as LikesResponseDto);
            // Cases 9, 12 and 18 accept any Throwable subtype. Only null or a non-throwable fails
            // the cast.
            9 -> return GetBookmarks.onBookmarksError(token as Throwable);
            // Page<*> is checked only as Page, so its element type is not verified here.
            10 -> return GetBookmarks.mapBookmarksPage(token as Page<*>);
            11 -> return NetworkIsBookmarked.mapBookmarked(token as BookmarkApi.Bookmarked);
            12 -> return NetworkIsBookmarked.onBookmarkedError(token as Throwable);
            // Cases 13 to 15 all take a CommentResponseDto, so the case number alone decides
            // whether it is mapped as reported, unliked or liked.
            13 -> return CommentsRepository.mapReportedComment(token as CommentResponseDto);
            14 -> return CommentsRepository.mapUnlikedComment(token as CommentResponseDto);
            15 -> return CommentsRepository.mapLikedComment(token as CommentResponseDto);
            16 -> return CreateLiveStream.mapConfiguration(token as Configuration);
            17 -> return FetchScreenSharingUid.mapScreenSharing(token as ScreenSharingDto);
            18 -> return StopLiveStream.onStopError(token as Throwable);
            19 -> return CreateConversation.mapConversation(token as Conversation);
            20 -> return tintScrollEdge(token as ViewPager2);
            21 -> return GetActivitiesTotalCount.mapTotalCount(token as ActivitiesTotalCountDto);
            // The SDK's empty default for PNConfiguration.builder's block.
            22 -> return (token as PNConfiguration.Builder).let { Unit };
            // Converts the all-channels array result with the Java converter, whereas cases 24 to
            // 26 build their results inline.
            23 -> return PNGetAllChannelsMetadataResultConverter.from(token as PNChannelMetadataArrayResult);
            // 24 to 26: the SDK's Java endpoints turn its results into their Java result types.
            24 -> return (token as PNChannelMetadataResult).let { PNGetChannelMetadataResult(it.status, PNChannelMetadataConverter.from(it.data)) };
            // Only the status is taken from the remove result, and the second constructor argument
            // is always null.
            25 -> return PNRemoveChannelMetadataResult((token as PNRemoveMetadataResult).status, null);
            // Same shape as case 24 but wrapped as a set result. The same PNChannelMetadataResult
            // type feeds both cases, so the case number alone picks the wrapper.
            26 -> return (token as PNChannelMetadataResult).let { PNSetChannelMetadataResult(it.status, PNChannelMetadataConverter.from(it.data)) };
            // Cases 27, 28 and the else branch all take a PNMemberArrayResult and differ only in
            // the converter they use.
            27 -> return PNGetChannelMembersResultConverter.from(token as PNMemberArrayResult);
            28 -> return PNManageChannelMembersResultConverter.from(token as PNMemberArrayResult);
            else -> return PNRemoveChannelMembersResultConverter.from(token as PNMemberArrayResult);
        }
    }
}
