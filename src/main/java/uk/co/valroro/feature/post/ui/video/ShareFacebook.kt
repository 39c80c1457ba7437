/*
 * Opens Facebook's web share page for a link by starting a view intent from the injected fragment,
 * with the link passed as the "u" parameter.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import javax.inject.Inject

/** Shares a link on Facebook through its web share dialog. */
class ShareFacebook @Inject constructor(private val fragment: Fragment) {

    fun share(url: String) {
        // appendQueryParameter encodes the link, so any "&" or "?" in it stays inside the single
        // "u" value.
        val shareUri = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
            .appendQueryParameter("u", url)
            .build()
        // The fragment must be attached when this runs, since startActivity goes through its host.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, shareUri))
    }
}
