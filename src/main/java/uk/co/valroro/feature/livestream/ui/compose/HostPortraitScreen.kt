package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import uk.co.valroro.feature.livestream.domain.Participant

/** The idle host's "notify members": the stream goes to stand-by. */
fun d(hostState: HostState, context: Context): Any = (hostState as HostState.Idle).onStart(context)

/** The stand-by host's "go live". */
fun k(hostState: HostState, context: Context): Any = (hostState as HostState.StandBy).onGoLive(context)

/** The host's demotion of a co-host: back to the audience. */
fun g(effects: LivestreamScreenSideEffects, participant: Participant): Any = effects.onChangeRole(participant.id, Participant.Role.Audience())
