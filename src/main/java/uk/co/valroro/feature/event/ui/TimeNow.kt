package uk.co.valroro.feature.event.ui

import java.time.Instant
import javax.inject.Inject

/** The current instant (the events screens compare event times with it). */
interface TimeNow {
    fun now(): Instant
}

class TimeNowImpl @Inject constructor() : TimeNow {
    override fun now(): Instant = Instant.now()
}
