package uk.co.valroro.feature.livestream.ui.viewmodel

import uk.co.valroro.feature.livestream.ui.compose.Stream

/** A broadcaster on the engine's channel, as the streams repository keeps it: its stream. */
typealias AgoraUser = Stream
