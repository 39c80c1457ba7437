package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Tells whether an activity of this app receives the redirect URI, so the browser step can come
 * back to the app.
 */
class CheckRedirectUri @Inject constructor(private val context: Application) {

    operator fun invoke(redirectUri: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
