/*
 * Shows one article. It reads the id and share text from its arguments, builds a WebViewContainer
 * with the app's auth headers and server, and observes ArticleVM, whose states drive render.
 * render switches the error, locked, page and action views and loads the page only when its url
 * changes, tracked in shownUrl. The like and retry buttons call the view model, comments open
 * through INavigationHandler by file id, and share opens a chooser.
 */
package uk.co.valroro.feature.article.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.util.Api33Calls
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.parcelize.Parcelize
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.network.ServerUrl

/**
 * An article: its page from the server in a web view, its likes, a way to its comments and a share
 * action. A locked article shows no page. Abstract so that only the Hilt-annotated ArticleEntryPoint
 * takes injection.
 */
abstract class ArticleFragment : Fragment(R.layout.fragment_article) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    @ServerUrl
    lateinit var serverUrl: Provider<String>

    private val viewModel: ArticleVM by viewModels()

    private var container: WebViewContainer? = null
    private var shownUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and above read the arguments through Api33Calls.getArticleArgs; older versions
        // use the deprecated untyped getParcelable.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            Api33Calls.getArticleArgs(requireArguments()) as Args?
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARGS)
        }
        // Missing arguments do not crash: the id and title become empty strings, and the view
        // model is asked to load the empty id.
        val id = args?.id.orEmpty()
        val shareTitle = args?.shareTitle.orEmpty()
        val shareText = args?.shareText

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = shareTitle
        toolbar.menu.add(R.string.article_share).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // Returning true marks the click as handled.
            setOnMenuItemClickListener { share(shareTitle, shareText); true }
        }

        // If the provider throws, server stays null and pageUrl then passes relative urls through
        // unchanged.
        val server = runCatching { serverUrl.get() }.getOrNull()
        // Auth headers come from the application-level entry point, not from this fragment's
        // injected fields.
        val authHeaders = EntryPointAccessors.fromApplication(requireContext().applicationContext, WebViewFragment.Dependencies::class.java)
            .authHeadersProvider()
        container = WebViewContainer(
            view.findViewById<AppWebView>(R.id.article_web_view), authHeaders, server,
            onTitle = {}, onFileChooser = { _, _ -> false },
        )
        // Cleared for each new view, so a recreated view loads the page again instead of treating
        // it as already shown.
        shownUrl = null

        view.findViewById<Button>(R.id.article_like).setOnClickListener { viewModel.toggleLike() }
        view.findViewById<Button>(R.id.article_retry).setOnClickListener { viewModel.reload() }
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { render(view, it, server) }
        viewModel.load(id)
    }

    private fun render(view: View, state: ArticleVM.State, server: String?) {
        val loaded = (state as? ArticleVM.State.Loaded)?.asset
        val error = view.findViewById<TextView>(R.id.article_error)
        val locked = view.findViewById<TextView>(R.id.article_locked)
        val webView = view.findViewById<View>(R.id.article_web_view)
        val actions = view.findViewById<View>(R.id.article_actions)
        // The retry button always shares the error text's visibility.
        error.visibility = if (state is ArticleVM.State.Error) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.article_retry).visibility = error.visibility
        actions.visibility = if (loaded != null) View.VISIBLE else View.GONE
        // A locked article shows the locked notice and hides the page; an unlocked one shows the
        // page.
        locked.visibility = if (loaded?.isLocked == true) View.VISIBLE else View.GONE
        webView.visibility = if (loaded != null && !loaded.isLocked) View.VISIBLE else View.GONE
        // While loading or after an error there is no asset, so the action buttons keep their last
        // binding.
        if (loaded == null) return
        bindActions(view, loaded)
        if (!loaded.isLocked) {
            val url = pageUrl(loaded.url, server)
            // Comparing with shownUrl stops a like or other state update from reloading the same
            // page.
            if (url != null && url != shownUrl) {
                shownUrl = url
                container?.load(url)
            }
        }
    }

    private fun bindActions(view: View, asset: ArticleAsset) {
        view.findViewById<Button>(R.id.article_like).apply {
            text = getString(R.string.article_likes, asset.likesCount)
            isSelected = asset.isLiked
        }
        view.findViewById<Button>(R.id.article_comments).apply {
            text = getString(R.string.article_comments, asset.commentsCount)
            visibility = if (asset.commentsEnabled) View.VISIBLE else View.GONE
            // Comments are opened by the file id, because that is where they live.
            setOnClickListener { navigationHandler.navigateToArticleComments(asset.fileId) }
        }
    }

    private fun share(title: String, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            // With no share text, the title is also sent as the body.
            putExtra(Intent.EXTRA_TEXT, text ?: title)
        }
        startActivity(Intent.createChooser(intent, title))
    }

    override fun onDestroyView() {
        // Drops the destroyed view's web view wrapper; onViewCreated builds a new one.
        container = null
        super.onDestroyView()
    }

    companion object {
        const val ARGS = "ArticleFragment_ARGS"

        /**
         * Stores Args under ARGS, which onViewCreated reads back.
         */
        fun buildArguments(id: String, shareTitle: String, shareText: String?): Bundle =
            bundleOf(ARGS to Args(id, shareTitle, shareText))

        /** An absolute url as it is; a path is taken on the app's server. */
        fun pageUrl(url: String?, server: String?): String? {
            if (url.isNullOrBlank()) return null
            // A url that has a scheme, or any url when there is no server, is used as it is.
            if (Uri.parse(url).scheme != null || server == null) return url
            // Joins with exactly one slash: server "host/" and url "/a/b" give "host/a/b".
            return server.trimEnd('/') + "/" + url.trimStart('/')
        }
    }

    /**
     * Parcelable, so the arguments survive in the fragment's Bundle.
     */
    @Parcelize
    data class Args(val id: String, val shareTitle: String, val shareText: String?) : Parcelable

    /** The concrete fragment the app instantiates; Hilt injects the fields declared above. */
    @AndroidEntryPoint
    class ArticleEntryPoint : Hilt_ArticleFragment_ArticleEntryPoint()
}
