package uk.co.valroro.feature.livestream.ui.viewmodel

import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.Components

/**
 * The controls of the stream screen for a role (null: the host): the audience raises a hand once on
 * the stream's channel; whoever is on air has the microphone and cameras; the host sees the members.
 */
class ComponentsFactory {
    fun create(streamId: Long?, channel: String?, role: Participant.Role?): Components {
        val onAir = role == null || role == Participant.Role.CoHost
        return Components(Component.Type.entries.map { type ->
            when (type) {
                Component.Type.RAISE_HAND -> Component(type, isVisible = role is Participant.Role.Audience, isEnabled = streamId != null && channel != null)
                Component.Type.AUDIO_CAPTURE, Component.Type.VIDEO_CAPTURE, Component.Type.FRONT_CAMERA -> Component(type, isVisible = onAir)
                Component.Type.MEMBERS -> Component(type, isVisible = role == null)
                Component.Type.CHAT -> Component(type)
            }
        })
    }
}
