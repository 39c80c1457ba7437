/*
 * Sends the raised-hand choice to the participant API, then selects RAISE_HAND to match and posts
 * the choice as an event. Any failure, including a missing broadcast id, leaves the control
 * showing the opposite choice and logs the error.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.compose.Component

/**
 * Sets this users hand raised property
 */
internal suspend inline fun LivestreamViewModel.toggleHandRaised(raised: Boolean) {
  try {
    participantApi.setRaiseHand(
      streamId = checkNotNull(broadcastId.get()), raised = raised
    ).await()
    components.updateComponent(Component.Type.RAISE_HAND) {
      it.copy(isVisible = true, isSelected = raised)
    }
    handRaisedEvents.post(raised)
  } catch (e: Exception) {
    // Cancellation is rethrown rather than shown as a failure.
    if (e is CancellationException) throw e
    components.updateComponent(Component.Type.RAISE_HAND) {
      it.copy(isVisible = true, isSelected = raised.not())
    }
    Timber.e(e, "Error raising hand")
  }
}
