package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity

/**
 * The activity a deep link is opened in. A link resolved over the network may come back after
 * that activity has gone; isActive tells whether navigating is still possible.
 */
class DeepLinkHandler private constructor(private val activity: FragmentActivity) {

    fun isActive(): Boolean = !activity.isFinishing && !activity.isDestroyed

    companion object {
        fun create(activity: FragmentActivity): DeepLinkHandler = DeepLinkHandler(activity)
    }
}
