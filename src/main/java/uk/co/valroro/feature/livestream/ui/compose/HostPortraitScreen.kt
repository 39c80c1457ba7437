package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context

/** The idle host's "notify members": the stream goes to stand-by. */
fun d(hostState: HostState, context: Context): Any = (hostState as HostState.Idle).onStart(context)

/** The stand-by host's "go live". */
fun k(hostState: HostState, context: Context): Any = (hostState as HostState.StandBy).onGoLive(context)
