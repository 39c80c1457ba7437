package uk.co.valroro.feature.folder.ui.player

import io.reactivex.Observable

/** The playing flag read again once the timer fires (ActionDispatcher 22). */
class PlayerCallback(@JvmField val isPlaying: Observable<Boolean>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = isPlaying
}
