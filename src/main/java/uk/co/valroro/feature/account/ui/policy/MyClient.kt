/*
 * Keeps mailto links out of the WebView: each such link is parsed and its address is handed to an
 * email app through an ACTION_SENDTO intent. Every other URL gets the default WebViewClient
 * handling.
 */
package uk.co.valroro.feature.account.ui.policy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class MyClient(
    private val activity: Activity,
) : WebViewClient() {

    private fun sendEmail(to: Array<String>) {
        Intent(Intent.ACTION_SENDTO).apply {
            // A bare "mailto:" URI narrows the intent to email apps, while the actual recipients
            // travel in EXTRA_EMAIL.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, to)
            putExtra(Intent.EXTRA_SUBJECT, "")
            try {
                activity.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // No email app is installed, so there is nothing to open.
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString()
        // A null request yields a null url, so the comparison with true fails and the default
        // handling runs; returning true stops the page from navigating.
        return if (url?.startsWith("mailto:") == true) {
            val mailTo = MailTo.parse(url)
            sendEmail(
                to = arrayOf(mailTo.to)
            )
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
