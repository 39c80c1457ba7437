package uk.co.valroro.feature.livestream.data

/** Where a group's live stream stands, as the control channel reports it. */
enum class LiveStreamStatus {
    OFF,
    STANDBY,
    LIVE,
}
