package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

@Immutable
data class Streams(
    val list: List<Stream> = emptyList(),
) {
    companion object {
        fun sorted(list: List<Stream> = emptyList()): Streams {
            return Streams(list = list.sortedBy { stream -> stream.sortOrder }.toList())
        }

        /** The streams of the engine channel's broadcasters, this device's first; none without a list. */
        fun from(users: List<Stream>?): Streams = sorted(users.orEmpty())

        /** An idle remote host: its screen cast is what the layout shows large. */
        @JvmStatic
        fun isRemoteIdle(host: Stream.RemoteHost): Boolean = host.isIdle
    }

    val streamList: List<Stream>
        get() = list

    val localStreams: List<Stream.LocalHost>
        get() = localHosts

    val remoteStreams: List<Stream.RemoteHost>
        get() = remoteHosts

    val localHosts: List<Stream.LocalHost>
        get() = list.filterIsInstance<Stream.LocalHost>()

    // Remote hosts that are not idle
    val remoteHosts: List<Stream.RemoteHost>
        get() = list
            .filterIsInstance<Stream.RemoteHost>()
            .filter { !it.isIdle }

    /**
     * Idle remote hosts never count: a local host plus one non-idle remote, or two non-idle
     * remotes, gives true, while local hosts alone give false.
     */
    fun hasMultipleHosts(): Boolean {
        val hasBoth = hasLocalAndRemote()
        val hasMultipleRemote = remoteHosts.size > 1
        return hasBoth || hasMultipleRemote
    }

    /**
     * This reads the full list, because remoteHosts drops idle entries; it returns null when no
     * remote host is idle.
     */
    fun findIdleRemoteHost(): Stream.RemoteHost? {
        return list
            .filterIsInstance<Stream.RemoteHost>()
            .firstOrNull(LivestreamSideEffectMapper(12) as (Stream.RemoteHost) -> Boolean)
    }

    /** The idle remote host, whose screen cast the layout shows large; null when there is none. */
    val remoteHost: Stream.RemoteHost?
        get() = findIdleRemoteHost()

    /** More than one host on air: the streams share the screen. */
    val isSplitScreen: Boolean
        get() = hasMultipleHosts()

    val hasLocalAndRemote: Boolean
        get() = hasLocalAndRemote()

    fun hasLocalAndRemote(): Boolean {
        return localHosts.isNotEmpty() && remoteHosts.isNotEmpty()
    }
}
