package uk.co.valroro.feature.music.ui

import androidx.lifecycle.MutableLiveData

/** Posts what the album screen loads, the album or its tracks, to [target] (ConsumerAdapter 12). */
class MusicTrackCallback(@JvmField val target: MutableLiveData<*>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (target as MutableLiveData<Any?>).postValue(value)
        return Unit
    }
}
