package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate
import uk.co.valroro.feature.livestream.data.ParticipantApi
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.domain.UpdateParticipantRole
import uk.co.valroro.feature.livestream.domain.UpdateViewerCount
import uk.co.valroro.feature.livestream.ui.agora.OnError
import uk.co.valroro.feature.livestream.ui.agora.OnRemoteVideoStateChanged
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.ChannelState
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.HostState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamRole
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState
import uk.co.valroro.feature.livestream.ui.compose.Stream
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo
import uk.co.valroro.feature.livestream.ui.compose.Streams
import uk.co.valroro.lib.error.ErrorMapper

/** Runs one live stream screen, as its host or as a viewer (saved state "is_host"). */
@HiltViewModel
class LivestreamViewModel @Inject constructor(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val getConfiguration: GetConfiguration,
    val getAccount: ObserveAccount,
    val getGroups: ObserveAccountGroups,
    val getEvent: GetEvent,
    val audienceStream: AudienceStream,
    val hostStream: HostStream,
    val audienceUpdates: ObserveAudienceUpdate,
    val appLimits: GetAppLimits,
    val liveStreamSessionFactory: LivestreamChatSession.Factory,
    val errorMapper: ErrorMapper,
    val observeLiveStreamStatus: ObserveLiveStreamStatus,
    val participantApi: ParticipantApi,
    val rtcEngineSession: RtcEngineSession,
) : ViewModel() {

    val isHostMode: Boolean = savedStateHandle.get<Boolean>("is_host") ?: false
    val groupKey: String? get() = savedStateHandle.get<String>("GROUP_KEY")
    val eventId: String? get() = savedStateHandle.get<String>("EVENT_ID")

    /** The stream a viewer watches, or the host's stream. */
    val broadcastId = AtomicReference<Long?>(null)
    val currentBroadcastId: AtomicReference<Long?> get() = broadcastId

    val screenState = MutableStateFlow(LivestreamScreenState())
    val screenStateFlow: StateFlow<LivestreamScreenState> = screenState.asStateFlow()

    /** The controls of the screen, their choices kept in the saved state. */
    val components = MutableComponents(savedStateHandle, screenState, viewModelScope)
    val componentsFactory = ComponentsFactory()
    val messageChannel = MessageChannel()
    val handRaisedEvents = EventChannel<Boolean>()

    /** The roles the host gives this viewer, each told once. */
    val roleChannel = RoleChannel()

    /** Who takes part in the host's stream, and the viewers who raise a hand, for the host to answer. */
    val participantsRepository = ParticipantsRepository()
    val streamsRepository = StreamsRepository()
    val handRaises = EventChannel<Participant>()
    private var chatSession: LivestreamChatSession? = null
    private var chatJob: Job? = null
    private var audienceJob: Job? = null

    /** Failures of the screen's work, as messages; co-host limit changes of the participants. */
    val errorEvents = MessageChannel()
    val maxCoHostsChannel = EventChannel<Boolean>()

    private val exceptionHandler = ViewModelExceptionHandler(this)

    /** The engine the streams' videos are drawn by. */
    private var engine: RtcEngine? = null

    /** The viewer's collection of the engine's events, for the broadcast watched now. */
    private var rtcEventsJob: Job? = null

    /** The viewer's collection of the roles the host gives, on the channel watched now. */
    private var roleUpdatesJob: Job? = null

    /** Tells the backend this viewer joined or left a stream's audience; the stream that counts this viewer now. */
    private val updateViewerCount = UpdateViewerCount(participantApi.api)
    private var audienceStreamId: Long? = null

    init {
        screenState.value = screenState.value.copy(
            components = components.update(componentsFactory.create(null, null, if (isHostMode) null else Participant.Role.Audience())),
        )
        viewModelScope.launch(exceptionHandler) { observeStreams() }
        viewModelScope.launch(exceptionHandler) { applyCaptureChoices() }
        viewModelScope.launch(exceptionHandler) { handRaisedEvents.events.collect(components::setHandRaised) }
        if (isHostMode) viewModelScope.launch(exceptionHandler) { observeRtcEventsAsHost(getAccount().firstOrError().await()) }
        viewModelScope.launch(exceptionHandler) { loadStreamInfo() }
        viewModelScope.launch(exceptionHandler) {
            val engine = rtcEngineSession.initialize(application)
            this@LivestreamViewModel.engine = engine
            if (isHostMode) collectHostStates(engine) else collectAudienceStates()
        }
    }

    /** The engine of whoever is on air follows the microphone and camera controls. */
    private suspend fun applyCaptureChoices() {
        screenState.map { it.components }
            .map { Triple(it[Component.Type.AUDIO_CAPTURE].isVisible, it[Component.Type.AUDIO_CAPTURE].isSelected, it[Component.Type.VIDEO_CAPTURE].isSelected) }
            .distinctUntilChanged()
            .collect { (onAir, microphone, camera) ->
                if (onAir) {
                    rtcEngineSession.setMicrophoneEnabled(microphone)
                    rtcEngineSession.setCameraEnabled(camera)
                }
            }
    }

    @JvmName("rtcEngineSessionOf")
    fun getRtcEngineSession(): RtcEngineSession = rtcEngineSession

    /**
     * The host joins the stream's channel as broadcaster and tells the backend it is live once the
     * engine confirms the join.
     */
    fun goLive(livestream: Livestream, context: Context) {
        val orientation = context.toLiveStreamOrientation()
        rtcEngineSession.updateOrientation(context)
        rtcEngineSession.reapplyEncoderConfig()
        viewModelScope.launch(exceptionHandler) {
            val joined = launch(start = CoroutineStart.UNDISPATCHED) { GoLiveRtcFilter(rtcEngineSession.events).first() }
            rtcEngineSession.joinChannel(livestream.token, livestream.channel, livestream.uid, Constants.CLIENT_ROLE_BROADCASTER)
            joined.join()
            hostStream.goLive(livestream, orientation)
        }
    }

    /** Creates the host's stream for [groupKey] in the device's orientation and puts it in stand-by. */
    fun startHostStream(groupKey: String, context: Context, engine: RtcEngine?) {
        rtcEngineSession.updateOrientation(context)
        rtcEngineSession.reapplyEncoderConfig()
        engine?.startPreview()
        hostStream.createAndStandBy(groupKey, context.toLiveStreamOrientation())
    }

    /** Ends this user's part in the stream: the host stops it, a viewer leaves it. */
    fun stopStreaming() {
        when (val role = (screenState.value.displayState as? LivestreamDisplayState.Loaded)?.role) {
            is HostState.StandBy -> hostStream.stopStream(role.livestream)
            is HostState.Live -> hostStream.stopStream(role.livestream)
            else -> audienceStream.close()
        }
        joinAudience(null)
        rtcEngineSession.leaveChannel()
        if (!isHostMode) setRole(AudienceState.Ended)
    }

    private suspend fun collectHostStates(engine: RtcEngine) {
        if (groupKey == null) return
        val account = getAccount().firstOrError().await()
        hostStream.state.collect { state -> collectHostStreamState(state, account, account.id, engine) }
    }

    /** The idle host's screen: the host's controls, and the start that puts the stream in stand-by. */
    fun createHostScreenState(account: Account, userId: String, engine: RtcEngine): LivestreamScreenState {
        val groupKey = checkNotNull(groupKey)
        val engineRef = WeakReference(engine)
        Timber.d("Host $userId (${account.displayName}) idle")
        return screenState.value.copy(
            displayState = LivestreamDisplayState.Loaded(HostState.Idle { context -> startHostStreamFromContext(engineRef, groupKey, this, context) }),
            components = components.update(componentsFactory.create(null, null, null)),
        )
    }

    /** The stand-by host's screen, whose go-live joins the engine channel of [livestream]. */
    fun createStandByHostState(livestream: Livestream): LivestreamScreenState {
        val viewModelRef = WeakReference(this)
        return screenState.value.copy(
            displayState = LivestreamDisplayState.Loaded(HostState.StandBy(livestream) { context -> goLiveWithContext(viewModelRef, livestream, context) }),
            streamId = livestream.id,
            channel = livestream.channel,
        )
    }

    /** The host's screen on air; [hasLowLatencyFeature]: the community's plan streams with low latency. */
    fun createLiveHostState(userId: String, hasLowLatencyFeature: Boolean, state: HostStream.State.Live.Ok): LivestreamScreenState {
        Timber.d("Host $userId live, low latency: $hasLowLatencyFeature")
        return screenState.value.copy(
            displayState = LivestreamDisplayState.Loaded(HostState.Live(state.livestream, state.orientation, hasLowLatencyFeature)),
        )
    }

    /** The roles the host gives on [streamId], as the participants list shows them. */
    fun startHostRoleObserver(streamId: Long) {
        viewModelScope.launch(exceptionHandler) {
            participantApi.observeParticipantRoleUpdates(streamId).asFlow().collect(::updateParticipantRoleEvents)
        }
    }

    /** The viewer's hand goes down (made co-host). */
    fun resetRaiseHand() {
        components.setHandRaised(false)
    }

    /** A viewer opened without a stream id waits for the next stream the status feed names. */
    private suspend fun collectAudienceStates() {
        val streamId = savedStateHandle.get<Any>("STREAM_ID")?.toString()?.toLongOrNull()
        viewModelScope.launch(exceptionHandler) {
            val account = getAccount().firstOrError().await()
            val awaited = if (streamId != null) flow { AwaitStreamEmitter(streamId.toString(), this@LivestreamViewModel).emitTo(this) } else emptyFlow()
            awaitStream(awaited, account)
        }
        var joinedStreamId: Long? = null
        audienceStream.state.collect { state ->
            when (state) {
                AudienceStream.State.Loading -> Unit
                is AudienceStream.State.Initialized.StandBy -> {
                    countInAudience(state.broadcast.streamId)
                    setRole(AudienceState.StandBy)
                }
                is AudienceStream.State.Initialized.Live -> {
                    val broadcast = state.broadcast
                    countInAudience(broadcast.streamId)
                    if (joinedStreamId != broadcast.streamId) {
                        joinedStreamId = broadcast.streamId
                        observeRtcEventsOf(broadcast)
                        observeRoleUpdates(broadcast)
                        screenState.value = screenState.value.copy(
                            streamId = broadcast.streamId,
                            channel = broadcast.channelName,
                            components = components.update(componentsFactory.create(broadcast.streamId, broadcast.channelName, Participant.Role.Audience())),
                        )
                        rtcEngineSession.joinChannel(broadcast.token, broadcast.channelName, broadcast.viewerUid, Constants.CLIENT_ROLE_AUDIENCE)
                    }
                    setRole(AudienceState.Live(broadcast))
                }
                AudienceStream.State.Initialized.Finished -> {
                    rtcEngineSession.leaveChannel()
                    setRole(AudienceState.Ended)
                }
                is AudienceStream.State.Initialized.BehindPaywall -> setRole(AudienceState.BehindPaywall(state.requiredSubscriptions))
                is AudienceStream.State.Error -> Timber.w(state.throwable, "Stream ${broadcastId.get()} not loaded")
            }
        }
    }

    /**
     * Hands the engine's events to the viewer collector for [broadcast], whose creator broadcasts it;
     * returns once it collects, so that the events of the join that follows reach it.
     */
    private suspend fun observeRtcEventsOf(broadcast: Broadcast) {
        val account = getAccount().firstOrError().await()
        rtcEventsJob?.cancelAndJoin()
        val collecting = rtcEngineSession.eventSubscriptions.value
        rtcEventsJob = viewModelScope.launch(exceptionHandler) { observeRtcEventsAsViewer(account, broadcast.creator.id, broadcast) }
        rtcEngineSession.eventSubscriptions.first { it > collecting }
    }

    /** Watches [streamId] from now on; the viewer counts in its audience once it is shown (not while its paywall gate holds them). */
    fun switchToStream(streamId: Long, account: Account) {
        broadcastId.set(streamId)
        audienceStream.startStream(streamId)
        observeAudience(streamId)
        joinChat(streamId)
        joinAudience(null)
    }

    /** Counts this viewer, once, in the audience of [streamId] shown to them, if it is the stream watched now. */
    private fun countInAudience(streamId: Long) {
        if (streamId == broadcastId.get() && streamId != audienceStreamId) joinAudience(streamId)
    }

    /** Counts this viewer in the audience of [streamId] (null: of none), no longer in the stream counted before. */
    private fun joinAudience(streamId: Long?) {
        audienceStreamId?.let { updateViewerCount(it, false).onErrorComplete().subscribe() }
        audienceStreamId = streamId
        streamId?.let { updateViewerCount(it, true).onErrorComplete().subscribe() }
    }

    /** The host made this viewer co-host or audience again, on the channel of [broadcast]. */
    private suspend fun observeRoleUpdates(broadcast: Broadcast) {
        val account = getAccount().firstOrError().await()
        roleUpdatesJob?.cancel()
        roleUpdatesJob = viewModelScope.launch(exceptionHandler) { audienceObserveUpdateParticipantRole(broadcast.streamId, account, broadcast.channelName) }
    }

    /** A viewer picks the stream to hear: its sound goes on or off on this device. */
    fun selectStream(stream: Stream) {
        val host = streamsRepository.findRemoteHost(stream.id) ?: return
        streamsRepository.flipRemoteHost(host)
        rtcEngineSession.muteRemoteAudio(host.id, !host.muted)
    }

    fun setShowChat(show: Boolean) = components.setShowChat(show)

    fun setShowMembers(show: Boolean) = components.setShowMembers(show)

    fun setMicrophoneEnabled(enabled: Boolean) = components.setMicrophoneEnabled(enabled)

    fun setCameraEnabled(enabled: Boolean) = components.setCameraEnabled(enabled)

    /** Whether the soft keyboard is open over the screen. */
    fun setKeyboardVisible(visible: Boolean) {
        screenState.value = screenState.value.copy(keyboardVisible = visible)
    }

    /** Records the role an update gives its participant, whoever that is. */
    fun updateParticipantRoleEvents(update: UpdateParticipantRole) {
        participantsRepository.upsertParticipant(update.participant)
        showParticipants()
    }

    /** The participants the repository holds on the screen's list and, in host mode, on the host's sheet, as AudienceParticipantUpdater sets them. */
    private fun showParticipants() {
        val participants = participantsRepository.participants
        screenState.value = screenState.value.withParticipants(participants).let { if (isHostMode) it.withHostParticipants(participants) else it }
    }

    /** Whether the participant with engine uid [id] is co-host, as the role updates recorded it. */
    fun isParticipantCoHost(id: Int): Boolean = participantsRepository.findParticipant(id)?.role == Participant.Role.CoHost

    /** The screen's list shows only the participant with engine uid [id]; the repository keeps the audience present, as the host's sheet lists it. */
    fun removeParticipantsExcept(id: Int) {
        val participants = participantsRepository.participants
        screenState.value = screenState.value.withParticipants(participants.copy(participants = participants.participants.filter { it.id == id }))
    }

    /** This account's own camera, on the channel [connection] the engine joined. */
    fun Account.createLocalHostStatic(connection: String?): Stream.LocalHost = Stream.LocalHost(id.toInt(), displayName.orEmpty(), engine)

    /**
     * A broadcaster who joined the channel [connection]: the creator of the stream watched by the name it gives, a co-host as the participants list names them,
     * or else as the stream's broadcasters list does.
     */
    fun createRemoteHost(connection: String?, uid: Int, isMuted: Boolean, shouldRender: Boolean) {
        val creator = ((screenState.value.displayState as? LivestreamDisplayState.Loaded)?.role as? AudienceState.Live)?.broadcast?.creator
        val name = (if (creator?.id == uid) creator.displayName else participantsRepository.findParticipant(uid)?.name).orEmpty()
        streamsRepository.updateStream(Stream.RemoteHost(uid, name, engine, muted = isMuted, shouldRender = shouldRender))
        val streamId = broadcastId.get()
        if (name.isEmpty() && streamId != null) viewModelScope.launch(exceptionHandler) {
            val broadcaster = participantApi.fetchBroadcasters(streamId).await().find { it.id == uid } ?: return@launch
            streamsRepository.findRemoteHost(uid)?.let { streamsRepository.updateStream(it.copy(name = broadcaster.name.orEmpty())) }
        }
    }

    /** The broadcaster's video started or stopped; a broadcaster not stored is left alone. */
    fun updateRemoteVideo(event: OnRemoteVideoStateChanged) {
        val host = streamsRepository.findRemoteHost(event.uid)
        if (host != null) {
            streamsRepository.updateStream(host.copy(state = event.state))
        }
    }

    /** The broadcaster [uid] left the channel: its stream goes. */
    fun removeRemoteStream(uid: Int) {
        streamsRepository.removeById(uid)
    }

    /** An engine error; it is only logged. */
    fun reportError(event: OnError) {
        Timber.e("Engine error ${event.error}")
    }

    /** Joins the chat of [streamId], leaving the chat of the stream before. */
    internal fun joinChat(streamId: Long) {
        chatJob?.cancel()
        chatSession?.close()
        val session = liveStreamSessionFactory.create(streamId)
        chatSession = session
        session.createSession()
        chatJob = viewModelScope.launch(exceptionHandler) { JoinChatSession(session, this@LivestreamViewModel).run() }
    }

    fun sendMessage(text: String) {
        chatSession?.sendMessage(text)
    }

    /** A viewer raises (or lowers) a hand to join the host on air. */
    fun raiseHand(raised: Boolean) {
        viewModelScope.launch(exceptionHandler) { toggleHandRaised(raised) }
    }

    /** The host makes a participant co-host or audience again. */
    fun changeParticipantRole(userId: Int, role: Participant.Role) {
        val streamId = broadcastId.get() ?: return
        viewModelScope.launch(exceptionHandler) {
            participantApi.changeRole(streamId, userId, role).await()
            participantsRepository.updateRole(userId, role)
            showParticipants()
        }
    }

    /** Raised and lowered hands of the host's stream; each raised one is put to the host. */
    internal fun startHandRaiseObserver() {
        viewModelScope.launch(exceptionHandler) {
            participantApi.onParticipantHandRaise().asFlow().collect { participant ->
                participantsRepository.upsertParticipant(participant)
                showParticipants()
                if ((participant.role as? Participant.Role.Audience)?.isPrimary == true) handRaises.post(participant)
            }
        }
    }

    internal fun observeAudience(streamId: Long) {
        audienceJob?.cancel()
        audienceJob = viewModelScope.launch(exceptionHandler) {
            val updater = AudienceParticipantUpdater(this@LivestreamViewModel)
            // An update older than the latest one applied (PubNub may deliver late) is dropped.
            val latest = AtomicLong(0)
            val recorder = AudienceTimestampRecorder(latest)
            AudienceUpdateFilter(audienceUpdates(streamId).asFlow(), latest).collect { update ->
                recorder.record(update)
                updater.apply(update)
            }
        }
    }

    /**
     * The broadcasters' streams as the engine's events leave them, and their engine uids; set again
     * when the screen's state changes, as only a loaded, not ended screen keeps its streams.
     */
    private suspend fun observeStreams() {
        val displayStates = screenState.map { it.displayState }.distinctUntilChanged()
        combine(MappedStreamsFlow(streamsRepository.getStreams()), displayStates) { streams, _ -> streams }.collect { streams ->
            screenState.value = screenState.value.copy(channelState = ChannelState(streams.streamList.map { it.id }))
            observeStreamsSettings(streams)
        }
    }

    /** The stream's title and image: its event's when it has one, else its group's. */
    private suspend fun loadStreamInfo() {
        val eventId = eventId
        val info = if (!eventId.isNullOrBlank()) {
            getEvent(eventId).await().let { StreamInfo.Event(it.name, it.images.firstOrNull()) }
        } else {
            getGroups().firstOrError().await().items.find { it.id == groupKey }
                ?.let { StreamInfo.Group(it.name ?: "", it.image) }
        }
        screenState.value = screenState.value.copy(streamInfo = info)
    }

    private fun setRole(role: LivestreamRole) {
        screenState.value = screenState.value.copy(displayState = LivestreamDisplayState.Loaded(role))
    }

    override fun onCleared() {
        joinAudience(null)
        chatSession?.close()
        hostStream.close()
        audienceStream.close()
        rtcEngineSession.close()
    }

    companion object {
        /** The go-live action of a stand-by host screen; does nothing once the view model is gone. */
        @JvmStatic
        fun goLiveWithContext(viewModelRef: WeakReference<*>, livestream: Livestream, context: Context) {
            (viewModelRef.get() as? LivestreamViewModel)?.goLive(livestream, context)
        }

        /** The start action of an idle host screen; [engineRef] holds the engine showing the preview. */
        @JvmStatic
        fun startHostStreamFromContext(
            engineRef: WeakReference<*>,
            groupKey: String,
            viewModel: LivestreamViewModel,
            context: Context,
        ) {
            viewModel.startHostStream(groupKey, context, engineRef.get() as? RtcEngine)
        }

        private fun Context.toLiveStreamOrientation(): LiveStreamOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LiveStreamOrientation.LANDSCAPE
            } else {
                LiveStreamOrientation.PORTRAIT
            }
    }
}
