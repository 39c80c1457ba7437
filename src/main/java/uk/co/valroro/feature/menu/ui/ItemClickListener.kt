package uk.co.valroro.feature.menu.ui

import uk.co.valroro.feature.configuration.domain.Configuration.Navigation

/** A tap on a menu row: the row view's id and the item bound to it (null before the first bind). */
fun interface ItemClickListener {
    operator fun invoke(viewId: Int, navigation: Navigation?)
}
