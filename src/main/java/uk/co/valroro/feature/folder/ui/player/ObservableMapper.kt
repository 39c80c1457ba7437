package uk.co.valroro.feature.folder.ui.player

import io.reactivex.Observable

/** [source] while the flag it is given is on, nothing while it is off (FunctionAdapter2 19: hashtag suggestions by configuration). */
class ObservableMapper(@JvmField val source: Observable<*>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (value as Boolean) source else Observable.empty<Any>()
}
