package app.dispatch2

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.a
import com.pubnub.api.java.models.consumer.objects_api.channel.PNGetAllChannelsMetadataResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNGetChannelMembersResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNManageChannelMembersResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNRemoveChannelMembersResultConverter
import com.pubnub.api.models.consumer.objects.PNRemoveMetadataResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataArrayResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects.member.PNMemberArrayResult
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.internal.java.endpoints.objects_api.channel.GetChannelMetadataImpl
import com.pubnub.internal.java.endpoints.objects_api.channel.RemoveChannelMetadataImpl
import com.pubnub.internal.java.endpoints.objects_api.channel.SetChannelMetadataImpl
import com.pubnub.internal.managers.AnnouncementEnvelope
import com.pubnub.internal.models.server.SubscribeEnvelope
import com.pubnub.internal.subscribe.eventengine.effect.effectprovider.HandshakeProviderImpl
import com.pubnub.internal.v2.callbacks.EventEmitterImpl
import io.github.inflationx.viewpump.ViewPump
import retrofit2.Response
import uk.co.valroro.compose.semantics.semanticsBlock
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner
import uk.co.valroro.feature.article.data.LikesResponseDto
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
import uk.co.valroro.feature.member.domain.CreateConversationImpl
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
     * Any index outside 0..28, negative ones included, falls to the last branch. A bad index
     * therefore shows up as a failed cast to PNMemberArrayResult, not as an index error.
     */
    override fun invoke(token: Any?): Any? {
        // Each branch casts token to the one type its handler takes, so a wrong or null token
        // fails at the cast before the handler runs. Generic casts such as Response<Unit> and
        // Page<*> check only the raw class at runtime.
        when (caseIndex) {
            0 -> return HandshakeProviderImpl.a(token as SubscribeEnvelope);
            1 -> return EventEmitterImpl.a(token as AnnouncementEnvelope);
            // This branch builds new dispatchers with indices 3 and 4, so those indices must keep
            // taking a Context and returning a banner. Renumbering the branches changes which
            // banners get registered here.
            2 -> {
                var channel = token as ViewPump.Builder
                FolderPlayerMenuItemInflator.register(channel);
                var interceptor = BannerAnchorLayoutInterceptor;
                interceptor.addPrimaryBanners(channel, listOf(IndexedDispatcher(3)));
                interceptor.addSecondaryBanners(channel, listOf(IndexedDispatcher(4)))
                // Returns Unit because this branch only configures the builder it was given and
                // produces nothing itself.
                return Unit;
            }
            // Each call builds a new banner for the Context passed in, and nothing is kept between
            // calls.
            3 -> {
                var ctx = token as Context
                return DeepLinkBanner(ctx)
            }
            4 -> {
                var ctx = token as Context
                return LiveStreamBanner(ctx)
            }
            5 -> return semanticsBlock(token as SemanticsPropertyReceiver);
            6 -> return SendEmailConfirmation.mapResponse(token as Response<Unit>);
            7 -> return OverrideThemeColors.mapConfiguration(token as Configuration);
            8 -> return ArticleRepository.mapLikesResponse(token as LikesResponseDto);
            9 -> return GetBookmarks.onBookmarksError(token as Throwable);
            10 -> return GetBookmarks.mapBookmarksPage(token as Page<*>);
            11 -> return NetworkIsBookmarked.mapBookmarked(token as BookmarkApi.Bookmarked);
            12 -> return NetworkIsBookmarked.onBookmarkedError(token as Throwable);
            // Indices 13, 14 and 15 take the same CommentResponseDto, so a swapped index still
            // passes the cast and quietly runs the wrong mapper. The same holds for 9 and 12
            // (Throwable), 7 and 16 (Configuration) and 24 and 26 (PNChannelMetadataResult).
            13 -> return CommentsRepository.mapReportedComment(token as CommentResponseDto);
            14 -> return CommentsRepository.mapUnlikedComment(token as CommentResponseDto);
            15 -> return CommentsRepository.mapLikedComment(token as CommentResponseDto);
            16 -> return CreateLiveStream.mapConfiguration(token as Configuration);
            17 -> return FetchScreenSharingUid.mapScreenSharing(token as ScreenSharingDto);
            18 -> return StopLiveStream.onStopError(token as Throwable);
            19 -> return CreateConversationImpl.mapConversation(token as Conversation);
            20 -> return a(token as ViewPager2);
            21 -> return GetActivitiesTotalCount.mapTotalCount(token as ActivitiesTotalCountDto);
            22 -> return PNConfiguration.Companion.a(token as PNConfiguration.Builder);
            23 -> return PNGetAllChannelsMetadataResultConverter.from(token as PNChannelMetadataArrayResult);
            24 -> return GetChannelMetadataImpl.c(token as PNChannelMetadataResult);
            25 -> return RemoveChannelMetadataImpl.c(token as PNRemoveMetadataResult);
            26 -> return SetChannelMetadataImpl.c(token as PNChannelMetadataResult);
            // Index 28 and the else branch also share PNMemberArrayResult with this one, so only
            // the index decides which converter runs.
            27 -> return PNGetChannelMembersResultConverter.from(token as PNMemberArrayResult);
            28 -> return PNManageChannelMembersResultConverter.from(token as PNMemberArrayResult);
            else -> return PNRemoveChannelMembersResultConverter.from(token as PNMemberArrayResult);
        }
    }
}
