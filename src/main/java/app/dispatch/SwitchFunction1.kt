/*
 * Adapts thirty one-argument callbacks to a single Function1 type. Each instance holds a receiver
 * in target and an index that picks which branch of invoke runs. The branch casts target and the
 * incoming value to the types it expects and forwards them to a static helper, an extension call
 * or a short inline body, then returns that result. Instances share no state. A mismatched index
 * and target is not caught when the object is built; it fails with a ClassCastException at the
 * first cast inside invoke.
 */
package app.dispatch

import android.graphics.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.google.gson.Gson
import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.api.models.consumer.pubsub.PNEvent
import com.pubnub.internal.models.server.SubscribeEnvelope
import com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesResult
import com.pubnub.internal.subscribe.eventengine.effect.effectprovider.ReceiveMessagesProviderImpl
import com.pubnub.internal.subscribe.eventengine.event.SubscriptionCursor
import com.pubnub.internal.v2.entities.ChannelGroupImpl
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.FlowCustomTarget
import java.util.function.Consumer
import kotlin.collections.builders.SetBuilder
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import retrofit2.Response
import uk.co.valroro.compose.graphics.drawFadingEdge
import uk.co.valroro.feature.account.data.AccountResponseDto
import uk.co.valroro.feature.account.data.FriendResponseDto
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.group.data.GetGroupsResponseDto
import uk.co.valroro.feature.group.data.GroupResponseDto
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl
import uk.co.valroro.feature.message.data.SearchMentionUserImpl
import uk.co.valroro.feature.message.data.SearchUsersResponseDto
import uk.co.valroro.feature.post.ui.controller.PinDialog
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.view.DiscipleRecyclerView

/**
 * Index 0 through 28 selects a named branch. Any other index, including a negative one, runs the
 * final else branch, which treats target as an UpgradeStrategy.Factory. target may be null only
 * for branches that never cast it, such as 17 and 19.
 */
class SwitchFunction1(
    val target: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts before it calls, so a value of the wrong type throws ClassCastException.
     * A null value throws NullPointerException under a non-null cast. Nullable casts let null
     * through in branch 14 (Throwable?) and branch 27 (Configuration?), and branches 17, 20 and 21
     * do not cast value at all.
     */
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> HandshakeEffect.b(target as HandshakeEffect, value as SubscriptionCursor)
        1 -> ReceiveMessagesEffect.b(target as ReceiveMessagesEffect, value as ReceiveMessagesResult)
        2 -> ReceiveMessagesProviderImpl.a(target as ReceiveMessagesProviderImpl, value as SubscribeEnvelope)
        // Here target is a SetBuilder and not a ChannelGroupImpl instance, even though the helper
        // is reached through ChannelGroupImpl.
        3 -> ChannelGroupImpl.a(target as SetBuilder<*>, value as PNEvent)
        // This is an extension call: the Brush is the receiver and the draw scope is the argument.
        4 -> (target as Brush).drawFadingEdge(value as ContentDrawScope)
        5 -> CommentsRepository.mapCommentsResponse(target as CommentsResponseDto, value as List<CommentResponseDto>)
        6 -> CommentsRepository.mapCommentResponse(target as CommentResponseDto, value as List<CommentResponseDto>)
        7 -> FolderSetImage.onBoundsChanged(target as FolderSetImage, value as Rect)
        // The arguments go in reverse order here, value first and target second, to match the
        // helper's parameter order; branches 21 and 26 do the same.
        8 -> NetworkGetGroup.mapGroupResponse(value as GroupResponseDto, target as NetworkGetGroup)
        9 -> NetworkGetGroups.mapGroupsResponse(target as NetworkGetGroups, value as GetGroupsResponseDto)
        10 -> ObserveUpdatesChannelImpl.onStartup(target as ObserveUpdatesChannelImpl, value as Startup)
        11 -> SearchMentionUserImpl.mapSearchUsersResponse(target as SearchMentionUserImpl, value as SearchUsersResponseDto)
        12 -> PinDialog.onItemSelected(target as PinDialog, value as TextItem)
        // Runs two calls on the same semantics receiver in a fixed order: first with the b field
        // of the ImageOptions target, then with the constant 5. It returns Unit explicitly instead
        // of the last call's result.
        13 -> {
            val receiver = value as SemanticsPropertyReceiver
            SemanticsPropertiesKt.k((target as ImageOptions).b, receiver)
            SemanticsPropertiesKt.q(receiver, 5)
            Unit
        }
        // Writes the possibly null Throwable into the target's q field and returns Unit, so a null
        // value sets that field to null.
        14 -> {
            (target as FlowCustomTarget).q = value as Throwable?; Unit
        }
        15 -> MembersCardWidget.onCellClick(target as MembersCardWidget, value as MembersGroupView.Cell)
        16 -> GetLinkPreview.onMessage(target as GetLinkPreview, value as PubNubClient.Event.Message)
        // The check compares by identity. An element that is the very collection in target gives
        // the placeholder text, while an equal but distinct collection goes through toString. A
        // null value prints as "null".
        17 -> "(this Collection)".takeIf { value === target } ?: value.toString()
        // Formats an entry as key=value and puts the placeholder on whichever side is the map
        // itself. For example, an entry mapping "a" to the map in target prints as a=(this Map).
        18 -> with(value as Map.Entry<*, *>) {
            val thisRef = target as Map<*, *>
            "${"(this Map)".takeIf { key === thisRef } ?: key}=${"(this Map)".takeIf { this.value === thisRef } ?: this.value}"
        }
        // Ignores both target and value.
        19 -> "*"
        // The BooleanRef must be shared across calls for the flag to matter. For the inputs a,
        // null, b, null the results are true, false, true, true, because once element is set every
        // later call returns true.
        20 -> with(target as Ref.BooleanRef) {
            // Reports false only for the first null element
            if (!element && value == null) {
                element = true
                false
            } else {
                true
            }
        }
        21 -> ComposableRemoteAction.d(value, target as Consumer<*>)
        // value must be a non-null Int; a null throws before the range is consulted.
        22 -> DiscipleRecyclerView.containsPosition(target as IntRange, value as Int)
        23 -> NetworkObserveAccount.mapAccountResponse(target as NetworkObserveAccount, value as AccountResponseDto)
        24 -> NetworkUpdateAccount.mapAccountResponse(target as NetworkUpdateAccount, value as AccountResponseDto)
        // In this branch target is a Gson instance and value is any Retrofit Response.
        25 -> DeleteAccountNetwork.handleResponse(target as Gson, value as Response<*>)
        26 -> FriendAccountRepository.toFriendMaybe(value as FriendResponseDto, target as FriendAccountRepository)
        // A null Configuration is passed straight through to the helper.
        27 -> ReportLegalDocuments.reportForConfiguration(target as ReportLegalDocuments, value as Configuration?)
        28 -> OnAvatarUpload.onMessage(target as OnAvatarUpload, value as PubNubClient.Event.Message)
        else -> UpgradeStrategy.Factory.create(target as UpgradeStrategy.Factory, value as BundledConfiguration)
    }
}
