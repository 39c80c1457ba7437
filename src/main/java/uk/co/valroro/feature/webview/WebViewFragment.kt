/*
 * Shows one URL in an AppWebView driven by a WebViewContainer, set up from Args kept in the
 * arguments Bundle under ARGS. onViewCreated sets up the toolbar and builds the container with the
 * singleton headers provider and the server URL. It also routes back presses into the web history
 * first. File-chooser requests from the page go through chooseFiles, which keeps the WebView
 * callback in pendingFileCallback until the activity result answers it.
 */
package uk.co.valroro.feature.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.util.Api33Calls
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.parcelize.Parcelize
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.network.ServerUrl

/** A web page in the app, with an optional toolbar showing its title and a share action. */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * Written by buildArguments and read back by the args getter; the toolbar, title and share
     * flags only take effect in onViewCreated.
     */
    @Parcelize
    data class Args(
        val url: String,
        val showToolbar: Boolean = true,
        val showTitle: Boolean = true,
        val showShareAction: Boolean = false,
    ) : Parcelable

    /**
     * Reached through EntryPointAccessors from the application context, so the headers provider
     * comes from the singleton component rather than from field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun authHeadersProvider(): AuthHeadersProvider
    }

    /**
     * Read once per view inside runCatching. If get() throws, the container gets a null server
     * URL, no page counts as the app's own, and none gets auth headers.
     */
    @Inject
    @ServerUrl
    lateinit var serverUrlProvider: Provider<String>

    /**
     * Set for each created view and dropped in onDestroyView; the back callback reads it, so while
     * it is null back presses fall through.
     */
    private var container: WebViewContainer? = null
    /**
     * At most one chooser request is open at a time. A new request answers the old one with null
     * first, and the result handler clears this field before answering.
     */
    private var pendingFileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initialiser so it exists before the fragment starts; a result that
     * arrives with no pending callback is ignored.
     */
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val callback = pendingFileCallback ?: return@registerForActivityResult
        pendingFileCallback = null
        // parseResult turns the result intent into URIs; any result code other than RESULT_OK
        // counts as a cancel, even if data came back.
        val picked = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            ?.takeIf { result.resultCode == Activity.RESULT_OK }
        // The picked files reach the page through FileChooserCallback 0; a cancel hands it null.
        if (picked == null) callback.onReceiveValue(null) else FileChooserCallback(callback, 0).invoke(picked.toList())
    }

    /**
     * Read afresh on each access; the !! throws when the fragment was not given a Bundle built by
     * buildArguments.
     */
    private val args: Args
        get() = if (Build.VERSION.SDK_INT >= 33) {
            Api33Calls.getWebViewArgs(requireArguments()) as Args
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARGS)!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.web_view_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once so the lambdas below all capture the same Args.
        val args = args
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = if (args.showToolbar) View.VISIBLE else View.GONE
        if (args.showShareAction) {
            toolbar.menu.add(R.string.web_view_share).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                // Shares args.url, the address the fragment was opened with, not the page shown at
                // the time.
                setOnMenuItemClickListener { `callback$lambda$1`(args.url, this@WebViewFragment, it) }
            }
        }

        val appWebView = view.findViewById<AppWebView>(R.id.web_view_container)
        val authHeaders = EntryPointAccessors.fromApplication(requireContext().applicationContext, Dependencies::class.java)
            .authHeadersProvider()
        val serverUrl = runCatching { serverUrlProvider.get() }.getOrNull()
        // Loads args.url only when the view is first created; with saved state nothing is loaded
        // here. Titles are dropped when showTitle is false.
        container = WebViewContainer(
            appWebView, authHeaders, serverUrl,
            onTitle = { title -> if (args.showTitle) toolbar.title = title },
            onFileChooser = ::chooseFiles,
        ).also { if (savedInstanceState == null) it.load(args.url) }

        // Bound to viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (container?.goBack() != true) {
                    // Once the web history is exhausted, the callback disables itself and
                    // dispatches the press again so the next handler or the activity default takes
                    // it. It stays disabled for this view afterwards.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * Returns true only when the chooser intent started, and the WebView then waits for the
     * callback. If the launch throws, the callback is answered with null and false is returned.
     */
    private fun chooseFiles(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        pendingFileCallback?.onReceiveValue(null)
        pendingFileCallback = callback
        return runCatching { fileChooser.launch(params.createIntent()) }
            .onFailure { pendingFileCallback = null; callback.onReceiveValue(null) }
            .isSuccess
    }

    override fun onDestroyView() {
        // Dropping the container keeps no reference to the destroyed view's WebView.
        container = null
        super.onDestroyView()
    }

    companion object {
        const val ARGS = "WebViewFragment_ARGS"

        fun buildArguments(args: Args): Bundle = bundleOf(ARGS to args)

        /** The share action: sends the page's address to another app. */
        @JvmStatic
        fun `callback$lambda$1`(url: String, fragment: WebViewFragment, menuItem: MenuItem): Boolean {
            // An ACTION_SEND plain-text intent wrapped in a chooser titled with the menu item's
            // title; returning true marks the click as handled.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            fragment.startActivity(Intent.createChooser(intent, menuItem.title))
            return true
        }
    }
}
