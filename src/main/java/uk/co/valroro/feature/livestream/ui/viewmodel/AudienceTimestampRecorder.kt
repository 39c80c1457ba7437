/*
 * Stores the timestamp of the most recently recorded audience update in an AtomicLong.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import java.util.concurrent.atomic.AtomicLong
import uk.co.valroro.feature.livestream.domain.AudienceUpdate

/**
 * Delegate that records the latest audience timestamp.
 */
internal class AudienceTimestampRecorder(
    private val latest: AtomicLong,
) {
    suspend fun record(update: AudienceUpdate) {
        // Overwrites the stored value without comparing it to the current one.
        latest.set(update.timestamp)
    }
}
