/*
 * Models what an audience member sees of a livestream: a paywall listing required plans, a standby
 * wait, a live broadcast with the viewer's role, or its end; each maps to an indicator, except the
 * paywall.
 */
package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

sealed interface AudienceState : LivestreamRole {
    data class BehindPaywall(val requiredSubscriptions: List<SubscriptionPlan>) : AudienceState

    data object StandBy : AudienceState

    data class Live(
        val broadcast: Broadcast,
        val role: Participant.Role = Participant.Role.Audience(),
    ) : AudienceState {
        /**
         * Only a co-host role makes this true; the other states fall back to the interface default
         * of false.
         */
        override val isCoHost: Boolean = role == Participant.Role.CoHost
    }

    data object Ended : AudienceState

    val indicator: LivestreamIndicator?
        get() = when (this) {
            is StandBy -> LivestreamIndicator.STANDBY
            is Live -> LivestreamIndicator.LIVE
            is Ended -> LivestreamIndicator.ENDED
            is BehindPaywall -> null
        }

    override val isCoHost: Boolean
        get() = false
}
