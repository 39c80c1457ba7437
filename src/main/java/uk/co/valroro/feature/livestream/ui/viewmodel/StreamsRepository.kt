/*
 * Keeps an ordered list of streams in a StateFlow, where an id identifies a stream. Each change
 * builds a new list and assigns it, so collectors of getStreams see every update. updateStream
 * adds an unknown id at the front and replaces known ids in place, while replaceStream moves the
 * stream to the end.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uk.co.valroro.feature.livestream.ui.compose.Stream

/**
 * Holds the current list of streams.
 */
class StreamsRepository {
    private val streams = MutableStateFlow<List<Stream>>(emptyList())

    fun updateStream(stream: Stream) {
        streams.value = streams.value.let {
            // All entries with this id, usually none or one.
            val matching = it.filter { existing -> existing.id == stream.id }
            if (matching.isEmpty()) {
                listOf(stream) + it
            } else {
                val forUpdate = it.toMutableList()
                // indexOf finds the first equal element, so equal duplicates all map to one index
                // and only that slot is replaced.
                matching.forEach { m ->
                    it.indexOf(m)
                        .takeIf { idx -> idx != -1 }
                        ?.let { idx -> forUpdate[idx] = stream }
                }
                forUpdate.toList()
            }
        }
    }

    fun clear() {
        streams.value = emptyList()
    }

    fun getStreams() = streams.asStateFlow()

    /**
     * The type check is in the predicate, so an entry of another type with the same id is passed
     * over.
     */
    fun findLocalHost(id: Int): Stream.LocalHost? = streams.value.find { it.id == id && it is Stream.LocalHost } as? Stream.LocalHost

    fun findRemoteHost(id: Int): Stream.RemoteHost? = streams.value.find { it.id == id && it is Stream.RemoteHost } as? Stream.RemoteHost

    fun removeById(id: Int) {
        // Removes every entry with the id; an unknown id leaves the list's contents unchanged.
        streams.value = streams.value.toMutableList().apply { removeIf { it.id == id } }
    }

    /**
     * Removes all entries with the id, then appends; for ids [1, 2, 3], replacing 1 gives [2, 3,
     * 1] and returns true.
     */
    fun replaceStream(stream: Stream): Boolean {
        val list = streams.value.toMutableList()
        val removed = list.removeIf { it.id == stream.id }
        list.add(stream)
        streams.value = list
        return removed
    }

    fun flipRemoteHost(stream: Stream) {
        streams.value = streams.value.let {
            it.map {
                // Only remote hosts with the id have muted toggled; other entries are kept as they
                // are.
                if (it.id == stream.id && it is Stream.RemoteHost) {
                    it.copy(muted = it.muted.not())
                } else {
                    it
                }
            }
        }
    }
}
