package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.data.LiveStreamState

// Emits no stream states.
internal suspend fun FlowCollector<LiveStreamState>.maybeStreamIds() {
}
