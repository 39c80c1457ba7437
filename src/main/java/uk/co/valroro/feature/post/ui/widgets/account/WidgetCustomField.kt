package uk.co.valroro.feature.post.ui.widgets.account

import javax.inject.Inject

/** A profile's custom field row; the profiles' view models take its [Factory]. */
class WidgetCustomField private constructor() {
    class Factory @Inject constructor()
}
