/*
 * Applies each host stream state to the view model. Idle rebuilds the host screen and marks the
 * stream inactive. A successful standby records the broadcast id, starts the role, hand-raise and
 * audience observers, joins chat, then shows the standby screen. A successful live state loads app
 * limits to decide the low-latency option before building the live screen. Both error states only
 * post a message through messageChannel and leave the screen state as it was.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.lib.resources.R

internal suspend fun LivestreamViewModel.collectHostStreamState(
    state: HostStream.State,
    account: Account,
    userId: String,
    engine: RtcEngine
) {
    Timber.d("host stream state: $state")
    when (state) {
        HostStream.State.Idle -> {
            screenState.value = createHostScreenState(account, userId, engine)
            components.setStreamActive(false)
        }
        is HostStream.State.StandBy.Ok -> {
            val broadcast = state.livestreamValue
            val broadcastId = broadcast.id
            // The id is stored before the observers and chat are started for the same broadcast.
            currentBroadcastId.set(broadcastId)
            startHostRoleObserver(broadcastId)
            startHandRaiseObserver()
            observeAudience(broadcastId)
            joinChat(broadcastId)
            screenState.value = createStandByHostState(broadcast)
            components.setStreamActive(true)
        }
        is HostStream.State.StandBy.Error -> {
            messageChannel.post(errorMapper.map(state.errorThrowable).toString())
        }
        is HostStream.State.Live.Ok -> {
            // Falls back to default limits when they cannot be loaded
            val appLimits = try {
                // Suspends until the Rx source emits, so the live screen is built only after the
                // limits arrive or fail.
                appLimits.invoke().await()
            } catch (e: Exception) {
                // On failure the user still sees the mapped error, and the default-constructed
                // AppLimits supplies lowLatencyEnabled.
                messageChannel.post(errorMapper.map(e).toString())
                AppLimits()
            }
            screenState.value = createLiveHostState(
                userId = userId,
                hasLowLatencyFeature = appLimits.livestream.lowLatencyEnabled,
                state = state
            )
        }
        is HostStream.State.Live.Error -> {
            // Cloud recording failures show a fixed localized message instead of the mapped error
            // text.
            if (state.isCloudRecordingFailure()) {
                messageChannel.post(application.getString(R.string.u0))
            } else {
                messageChannel.post(errorMapper.map(state.errorThrowable).toString())
            }
        }
    }
}
