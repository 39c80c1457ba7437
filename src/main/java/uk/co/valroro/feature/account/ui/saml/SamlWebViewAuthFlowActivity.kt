package uk.co.valroro.feature.account.ui.saml

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Runs the SAML sign-in in a web view: opens the identity provider's embed URL and, once the page
 * is sent back to the app's own server, reads the session the web app stored there (the "PWA
 * token") and saves it. The result is OK when a session was saved.
 */
abstract class SamlWebViewAuthFlowActivity : ComponentActivity() {

    private val model: SamlWebViewAuthModel by viewModels()

    lateinit var webView: WebView
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = Client()
        setContentView(webView)

        @Suppress("UNCHECKED_CAST")
        model.setPwaTokenProvider { Maybe.create(SamlRxFunction(this, 0) as MaybeOnSubscribe<String>) }
        model.state.observe(this, ResultLauncherFactory(this, 3) as (SamlWebViewAuthModel.State) -> Unit)
        onBackPressedDispatcher.addCallback(this, BackCallback())
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_URL)?.let(webView::loadUrl) ?: finishWith(Activity.RESULT_CANCELED)
        }
    }

    private fun finishWith(result: Int) {
        setResult(result)
        finish()
    }

    /** Back returns to the web view's previous page; on its first page it cancels the sign-in. */
    inner class BackCallback : OnBackPressedCallback(true) {
        private val previousPage = SamlActivityFunction0(this@SamlWebViewAuthFlowActivity, 0)
        private val cancel = SamlActivityFunction0(this@SamlWebViewAuthFlowActivity, 1)

        override fun handleOnBackPressed() {
            if (webView.canGoBack()) previousPage.invoke() else cancel.invoke()
        }
    }

    /** Hands every request and every page reached to the model, which watches for the app's server. */
    inner class Client : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            model.submitRequestUrl(request.url.toString())
            return null
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            model.submitRequestUrl(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            model.submitRedirectUrl(url)
        }
    }

    /** Starts the flow for an embed URL; true when a session was saved. */
    class Contract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SamlWebViewAuthFlowEntryPoint::class.java).putExtra(EXTRA_URL, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    @AndroidEntryPoint
    class SamlWebViewAuthFlowEntryPoint : Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint()

    companion object {
        const val EXTRA_URL = "saml_embed_url"

        @JvmStatic
        @JvmName("onStateChanged")
        internal fun onStateChanged(activity: SamlWebViewAuthFlowActivity, state: SamlWebViewAuthModel.State) {
            when (state) {
                SamlWebViewAuthModel.State.TokenLoaded -> activity.finishWith(Activity.RESULT_OK)
                SamlWebViewAuthModel.State.TokenMissing, is SamlWebViewAuthModel.State.Error -> activity.finishWith(Activity.RESULT_CANCELED)
                SamlWebViewAuthModel.State.TokenLoading -> Unit
            }
        }

        @JvmStatic
        fun onPrimaryAction(activity: SamlWebViewAuthFlowActivity): Any {
            activity.webView.goBack()
            return Unit
        }

        @JvmStatic
        fun onSecondaryAction(activity: SamlWebViewAuthFlowActivity): Any {
            activity.finishWith(Activity.RESULT_CANCELED)
            return Unit
        }

        /** Reads the stored session from the web view: empty when the web app stored none. */
        @JvmStatic
        fun emitAuthResult(activity: SamlWebViewAuthFlowActivity, emitter: MaybeEmitter<String>) {
            activity.webView.evaluateJavascript(PWA_TOKEN_SCRIPT) { value ->
                if (value.isNullOrBlank() || value == "null") emitter.onComplete() else emitter.onSuccess(value)
            }
        }

        /** The web app keeps its session in local storage under this key. */
        const val PWA_TOKEN_SCRIPT = "window.localStorage.getItem('pwa_token')"
    }
}
