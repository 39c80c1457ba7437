package uk.co.valroro.feature.account.ui.gcm

import android.content.Intent
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory

/**
 * Carries a deep link as extras of an intent: a notification's intent to StartupActivity, and
 * from there the intent that starts the home activity. The extras hold the values under the
 * factory's keys, prefixed so they cannot meet other extras of the intent.
 */
class PushNotificationDeepLink @Inject constructor(
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
) {
    /** A null deep link leaves the intent as it is. */
    fun addToIntent(intent: Intent, deepLinkArguments: DeepLinkArguments?) {
        if (deepLinkArguments == null) return
        intent.putExtra(EXTRA_PREFIX + DeepLinkArgumentsFactory.KEY_TYPE, deepLinkArguments.type.raw)
        intent.putExtra(EXTRA_PREFIX + DeepLinkArgumentsFactory.KEY_ID, deepLinkArguments.id)
        intent.putExtra(EXTRA_PREFIX + DeepLinkArgumentsFactory.KEY_MESSAGE, deepLinkArguments.message)
    }

    /** The deep link the intent carries, or null; the extras stay on the intent. */
    fun resolve(intent: Intent): DeepLinkArguments? =
        deepLinkArgumentsFactory.create { key -> intent.getStringExtra(EXTRA_PREFIX + key) }

    /**
     * As resolve, and takes the extras off the intent, so a later call on the same intent (the
     * home activity asks on every resume) finds nothing.
     */
    fun extractDeepLinkArguments(intent: Intent): DeepLinkArguments? = resolve(intent).also {
        KEYS.forEach { key -> intent.removeExtra(EXTRA_PREFIX + key) }
    }

    private companion object {
        const val EXTRA_PREFIX = "push_deep_link."
        val KEYS = listOf(
            DeepLinkArgumentsFactory.KEY_TYPE,
            DeepLinkArgumentsFactory.KEY_ID,
            DeepLinkArgumentsFactory.KEY_MESSAGE,
        )
    }
}
