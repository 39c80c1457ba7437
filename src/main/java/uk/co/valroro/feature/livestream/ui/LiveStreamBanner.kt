/*
 * Shows a Compose banner inside a FrameLayout for a live stream whose group is one of the
 * account's groups, while that stream is live or on standby. The view model subscribes to live
 * stream status when it is created, pairs each status with the matching account group and
 * optionally loads the stream's event. It then publishes an Info into a StateFlow, which the view
 * collects while attached; a null Info renders nothing. Clicking the banner opens the livestream
 * screen, and closing it records the stream id so that later states for that id clear the banner.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.compose.LivestreamBanner
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

class LiveStreamBanner : FrameLayout {

    /**
     * Created once per view with the view's context; every constructor adds this same ComposeView
     * as a child, and its content is set only in onAttachedToWindow.
     */
    private val composeView: ComposeView = ComposeView(context)

    constructor(context: Context) : super(context) {
        addView(composeView)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(composeView)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int,
    ) : super(context, attributeSet, defStyle) {
        addView(composeView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without an activity, no content is set and the banner stays empty.
        val activity = ContextExt.castToActivity(context) ?: return
        // The viewModels delegate scopes the view model to the activity, so repeated attaches, and
        // any other banners in the same activity, share one instance and its state.
        val viewModel by activity.viewModels<ViewModel>()

        // refresh group info when the view gets attached
        viewModel.refreshGroupInfo()

        // Each attach replaces the previous composition.
        composeView.setContent {
            // Collection runs only while the activity's lifecycle is at least started.
            val state by viewModel.stateFlow.collectAsStateWithLifecycle()

            Timber.d("Live stream banner state: ${state.info}")

            // With no Info, nothing is composed inside AppTheme, so the banner takes no content.
            state.info?.let { info ->
                AppTheme {
                    LivestreamBanner(
                        modifier = Modifier
                            .padding(16.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .clickable {
                                // The click reuses the Info captured in this composition, so it
                                // opens the stream that is currently shown.
                                launchInfo(activity, info)
                            },
                        streamInfo = info.streamInfo,
                        isLive = info.isLive,
                        onClose = { viewModel.setCurrentStreamId(info.streamId) },
                    )
                }
            }
        }
    }

    /**
     * Only OfEvent passes the event id to the intent; both variants pass the stream id as a string
     * along with the group id.
     */
    private fun launchInfo(activity: FragmentActivity, info: Info) {
        return when (info) {

            is Info.OfEvent -> activity.startActivity(
                LivestreamActivity.createIntent(
                    activity,
                    info.streamId.toString(),
                    info.group.id,
                    info.event.id,
                ),
            )

            is Info.OfGroup -> activity.startActivity(
                LivestreamActivity.createIntent(
                    activity,
                    info.streamId.toString(),
                    info.group.id,
                ),
            )
        }
    }

    data class State(
        val info: Info? = null,
    )

    /**
     * Both variants compute streamInfo on every access from their group or event. isLive is false
     * for a standby stream.
     */
    sealed interface Info {
        val streamId: Long
        val streamInfo: StreamInfo
        val isLive: Boolean

        data class OfEvent(
            override val isLive: Boolean,
            override val streamId: Long,
            val group: Group,
            val event: Event,
        ) : Info {
            /**
             * Expects the event to have at least one image, because first() throws on an empty
             * list.
             */
            override val streamInfo: StreamInfo
                get() = StreamInfo.Group(
                    event.name,
                    event.images.first(),
                )
        }

        data class OfGroup(
            override val isLive: Boolean,
            override val streamId: Long,
            val group: Group,
        ) : Info {
            /**
             * A group without a name is shown with an empty title.
             */
            override val streamInfo: StreamInfo
                get() = StreamInfo.Group(
                    group.name ?: "",
                    group.image,
                )
        }
    }

    @HiltViewModel
    @Suppress("UNCHECKED_CAST")
    class ViewModel @Inject constructor(
        private val app: Application,
        private val accountGroups: ObserveAccountGroups,
        observeLiveStreamStatus: ObserveLiveStreamStatus,
        private val eventLoader: GetEvent,
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Holds the status subscription, each refresh subscription and each event load; all of
         * them end in onCleared.
         */
        private val disposables = CompositeDisposable()

        /**
         * Starts empty, so no banner is shown until a status passes every check in showBannerFor.
         */
        val stateFlow = MutableStateFlow(State())

        // the stream of which the user closed the banner; the banner only shows again
        // for a state with a different streamId
        private var currentStreamId: Long? = null

        // last received live stream state, used to refresh the group info
        private var liveState: LiveStreamState? = null

        /**
         * The subscription starts when the view model is built and lasts for its lifetime. flatMap
         * passes every (state, group) pair to showBannerFor. An error is only logged, and it ends
         * this subscription for good.
         */
        init {
            disposables +=
                observeLiveStreamStatus.observeStatus()
                    .doOnNext(DoOnNextConsumer(BannerConsumerLambda(this), 0) as Consumer<LiveStreamState>)
                    .flatMap(MapFunction(::withGroup, 1) as Function<LiveStreamState, Observable<Pair<LiveStreamState, Group?>>>)
                    .subscribeBy(
                        onNext = { (state, group) ->
                            showBannerFor(state, group)
                        },
                        onError = ::forwardStateError,
                    )
        }

        /**
         * Called when the banner is closed. For example, closing stream 42 stores 42 and clears
         * the state; a later status for stream 42 clears it again, but stream 43 is shown.
         */
        fun setCurrentStreamId(streamId: Long) {
            currentStreamId = streamId
            clearState()
        }

        fun refreshGroupInfo() {
            // liveState is written only by recordLiveState, so before a status has been recorded,
            // refreshing does nothing.
            val state = liveState ?: return

            disposables +=
                withGroup(state)
                    .subscribeBy(
                        onNext = { (state, group) ->
                            showBannerFor(state, group)
                        },
                        onError = ::onSubscribeError,
                    )
        }

        // pairs the state with the account group it belongs to, if any
        private fun withGroup(state: LiveStreamState): Observable<Pair<LiveStreamState, Group?>> {
            // Each emission of the account's groups yields one pair for the same state, so a
            // change in groups re-runs the banner checks.
            return accountGroups()
                .map(MapFunction(GroupLookupLambda(state, 0), 0) as Function<Page<Group>, Pair<LiveStreamState, Group?>>)
        }

        private fun showBannerFor(state: LiveStreamState, group: Group?) {
            val currentStream = currentStreamId

            when {
                // All four checks must pass. If both currentStreamId and streamIdValue are null,
                // the ids count as equal and the banner is cleared.
                currentStream != state.streamIdValue &&
                    areNotificationsEnabled() &&
                    group != null &&
                    isBannerPrefEnabled() -> {
                    // fetch any event info if an event id specified
                    state.eventIdValue?.let { eventId ->
                        disposables +=
                            eventLoader(eventId)
                                .subscribeBy(
                                    onSuccess = GroupStateLambda(this, state, group, 1) as (Event) -> Unit,
                                    // display group info only
                                    onError = GroupStateLambda(this, state, group, 0) as (Throwable) -> Unit,
                                )
                    } ?: run {
                        // A status with no event id publishes group-only info right away.
                        publishInfo(state, group, null)
                    }
                }

                else -> {
                    clearState()
                }
            }
        }

        private fun publishInfo(state: LiveStreamState, group: Group, event: Event?) {
            // A status with no stream id returns early and leaves the current state, including any
            // banner already shown, unchanged.
            val streamId = state.streamIdValue ?: return
            val isLive = state.statusValue == LiveStreamStatus.LIVE
            val info =
                if (event == null) {
                    Info.OfGroup(
                        isLive = isLive,
                        streamId = streamId,
                        group = group,
                    )
                } else {
                    Info.OfEvent(
                        isLive = isLive,
                        streamId = streamId,
                        event = event,
                        group = group,
                    )
                }
            // LIVE and STANDBY both show the banner; OFF clears it even when the group and the
            // event are known.
            when (state.statusValue) {
                LiveStreamStatus.LIVE,
                LiveStreamStatus.STANDBY,
                -> stateFlow.value =
                    State(
                        info = info,
                    )

                LiveStreamStatus.OFF -> clearState()
            }
        }

        private fun clearState() {
            stateFlow.value = State()
        }

        private fun areNotificationsEnabled(): Boolean {
            // Checks whether notifications are enabled for the whole application, not for any
            // single channel.
            return NotificationManagerCompat.from(app).areNotificationsEnabled()
        }

        private fun isBannerPrefEnabled(): Boolean {
            val pref = PreferenceManager.getDefaultSharedPreferences(app)
            val key = app.getString(R.string.V8)
            // The banner is on by default when the preference has never been set.
            return pref.getBoolean(key, true)
        }

        override fun onCleared() {
            // Also cancels event loads still pending, so publishInfo is not reached after the view
            // model is cleared.
            disposables.dispose()
        }

        companion object {
            /** The stream's state with the account's group it belongs to, or null when it is not one of them. */
            @JvmStatic
            fun forwardFindGroup(state: LiveStreamState, groups: Page<Group>): Pair<LiveStreamState, Group?> =
                state to groups.items.find { group -> group.id == state.groupKeyValue }

            @JvmStatic
            fun forwardEventInfo(viewModel: ViewModel, state: LiveStreamState, group: Group, event: Event): Any =
                viewModel.publishInfo(state, group, event)

            /**
             * Ignores the error and publishes group-only info, the same result as a status with no
             * event id.
             */
            @JvmStatic
            fun forwardFallback(viewModel: ViewModel, state: LiveStreamState, group: Group, error: Throwable): Any =
                viewModel.publishInfo(state, group, null)

            @JvmStatic
            fun recordLiveState(viewModel: ViewModel, state: LiveStreamState): Any {
                viewModel.liveState = state
                return Unit
            }

            @JvmStatic
            fun onBannerNext(consumer: BannerConsumerLambda, value: Any?) {
                // Passes the value straight to the consumer's invoke.
                consumer.invoke(value)
            }

            @JvmStatic
            fun applyFindGroup(findGroup: GroupLookupLambda, groups: Any?): Any? = findGroup.invoke(groups)

            @JvmStatic
            fun forwardMapper(value: Any?, mapper: (Any?) -> Any?): Any? = mapper(value)

            /**
             * The same message is logged here and in onSubscribeError, so the log does not show
             * whether the status stream or a refresh failed.
             */
            @JvmStatic
            fun forwardStateError(error: Throwable) {
                Timber.e(error, "Error subscribing to live stream state")
            }

            @JvmStatic
            fun onSubscribeError(error: Throwable) {
                Timber.e(error, "Error subscribing to live stream state")
            }
        }
    }
}
