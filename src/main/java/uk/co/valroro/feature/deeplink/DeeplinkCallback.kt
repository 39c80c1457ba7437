package uk.co.valroro.feature.deeplink

import uk.co.valroro.feature.folder.data.PrepareMediaItems

/** The resolved items, in order, those without a playback uri left out (ActionDispatcher 17). */
class DeeplinkCallback : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = PrepareMediaItems.combineMediaItems(value as Array<Any?>)
}
