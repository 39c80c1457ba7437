package uk.co.valroro.lib.network

import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import uk.co.valroro.lib.auth.LoginDataVault

/**
 * Finds where a (possibly protected) file URL finally points: a HEAD request signed with the
 * session token follows the redirects, and the last URL reached is the answer.
 */
class RedirectHeadRequest @Inject constructor(
    private val loginDataVault: LoginDataVault
) {
    private val client by lazy { OkHttpClient.Builder().followRedirects(true).build() }

    fun resolve(url: String): Single<String> = Single.fromCallable {
        val request = Request.Builder().url(url).head().apply {
            loginDataVault.load()?.let { header("Authorization", "Bearer ${it.accessToken}") }
        }.build()
        client.newCall(request).execute().use { response -> response.request.url.toString() }
    }
}
