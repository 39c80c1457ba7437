package uk.co.valroro.feature.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.lib.resources.R

@Singleton
class UrlNavAction @Inject constructor() {

  /**
   * Opens the given url in an external app. If this is
   * not possible, returns an error with a user friendly message.
   */
  fun navigate(url: String?, activity: Activity): NavResult {
    // Null, empty and whitespace-only values are rejected before any parsing.
    if (url.isNullOrBlank()) return NavResult.Error.MissingUrl

    val parsedUrl = try {
      // Only http and https URLs parse. For example, "example.com" without a scheme, or
      // "mailto:x", throws and yields InvalidUrl.
      url.toHttpUrl()
    } catch (exception: IllegalArgumentException) {
      return NavResult.Error.InvalidUrl
    }

    val intent = Intent(Intent.ACTION_VIEW).also {
      it.data = Uri.parse(parsedUrl.toString())
    }
    return try {
      activity.startActivity(intent)
      NavResult.OK
    } catch (exception: ActivityNotFoundException) {
      // Let user know that no external app can handle the request.
      NavResult.Error.NoBrowser
    }
  }

  sealed interface NavResult {
    data object OK : NavResult

    /**
     * code is the string resource shown to the user for each failure.
     */
    sealed class Error private constructor(@param:StringRes val code: Int) : NavResult {
      data object MissingUrl : Error(R.string.missing_url)
      data object InvalidUrl : Error(R.string.invalid_url)
      data object NoBrowser : Error(R.string.no_browser_found)
    }
  }
}
