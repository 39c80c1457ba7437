/*
 * Shows an article's comment thread and sends each user action on it to one of three view models.
 * ArticleCommentsViewModel supplies the article-and-account state, the list rows and the "who
 * else" summary. CommentsViewModel creates, edits, likes, reports and deletes comments and reports
 * each outcome back as LiveData, and StickersViewModel loads sticker packs. Send, reply and
 * reply-to-comment clicks go through the swappable handlers onSend, onSendReply and onReply, which
 * are rebuilt each time a new state arrives, so the refusal gates are checked against the latest
 * article and account. A sent comment's id is kept until a committed list contains it; the list
 * then scrolls to it and input focus is requested after a short delay.
 */
package uk.co.valroro.feature.article.ui.comments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.comment.R as CommentR
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.feature.comment.ui.sticker.StickersViewModel
import uk.co.valroro.feature.gif.ui.GiphyNavigation
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * The comment thread of an article: a "who else commented" line, the comments, and the input bar.
 * Sending needs a confirmed e-mail and an unlocked article whose comments are enabled.
 */
@AndroidEntryPoint
class ArticleCommentsFragment : Hilt_ArticleCommentsFragment(R.layout.fragment_article_comments) {

    /**
     * Hilt injects this before onViewCreated. Row callbacks use it for group, author, image and
     * video navigation.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Opens link URLs from rows. The two link callbacks pass false and true as its second
     * argument.
     */
    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    /**
     * All three are scoped to this fragment by viewModels() and outlive view recreation, while the
     * lateinit view fields below are set again in each onViewCreated.
     */
    private val viewModel: ArticleCommentsViewModel by viewModels()
    private val commentsViewModel: CommentsViewModel by viewModels()
    private val stickersViewModel: StickersViewModel by viewModels()
    // Registered with the fragment from construction: the picker's launcher is made at ON_CREATE.
    private val giphyNavigation = GiphyNavigation().also { lifecycle.addObserver(it) }

    /**
     * Built at construction with the fragment; inflate is only called once the view exists.
     */
    private val inputInflater = CommentInputPresenter.Inflater(this)
    /**
     * Set in onViewCreated. The menu handler and the companion helpers read these, so none of them
     * may run before the view is created.
     */
    private lateinit var snackbars: Snackbars
    private lateinit var commentInputPresenter: CommentInputPresenter
    private lateinit var list: RecyclerView
    private lateinit var adapter: CommentListAdapter
    /** The comment just sent, scrolled to once the list holding it is committed. */
    private var sentCommentId: String? = null
    // Until the article's state is read, sending and replying do nothing.
    @Suppress("UNCHECKED_CAST")
    private var onSend: (CommentInputSnapshot) -> Unit = IndexedFunction(7) as (CommentInputSnapshot) -> Unit
    @Suppress("UNCHECKED_CAST")
    private var onSendReply: (CommentInputSnapshot) -> Unit = IndexedFunction(8) as (CommentInputSnapshot) -> Unit
    @Suppress("UNCHECKED_CAST")
    private var onReply: (Comment) -> Unit = IndexedFunction(6) as (Comment) -> Unit

    /**
     * Wiring order matters: the input presenter and the adapter must exist before the observers,
     * which call into them as soon as LiveData holds a value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbars = Snackbars(view)
        // Points commentsViewModel at the same thread key that ArticleCommentsViewModel observes,
        // before any listener below can call into it.
        commentsViewModel.setArgs(viewModel.commentsKey)

        val input = view.findViewById<ViewGroup>(R.id.article_comment_input)
        // The lambdas read the onSend and onSendReply fields when they run, not when they are
        // registered, so later reassignments in the state observer take effect without registering
        // again.
        commentInputPresenter = inputInflater.inflate(input) {}.apply {
            setOnTargetCommentClicked { commentId -> commentsViewModel.selectComment(commentId, true) }
            setOnSendComment { snapshot -> onSend(snapshot) }
            setOnSendReply { snapshot -> onSendReply(snapshot) }
            setOnUpdateComment { snapshot -> commentsViewModel.updateComment(snapshot) }
            setOnStickersClicked { stickersViewModel.load() }
            // Sends the picked GIF's url through the input presenter.
            setOnGifClicked { giphyNavigation.launchPicker { gif -> commentInputPresenter.sendGif(gif.url) } }
        }
        // Sticker packs load only after the sticker button is tapped. On success they open in the
        // input; on failure a snackbar shows the error.
        stickersViewModel.packs.observeEvent(viewLifecycleOwner) { result ->
            result.onSuccess(commentInputPresenter::showStickers).onFailure { snackbars.showError(it) }
        }

        // The callbacks are positional, so their order must match CommentListAdapter's
        // constructor. Both image callbacks open the last entry of the image's versions, and do
        // nothing when there are no versions or that entry has no url.
        adapter = CommentListAdapter(
            ThemeDrawables(view.context).family,
            { commentId, nextPageUrl -> commentsViewModel.loadReplies(commentId, nextPageUrl) },
            ArticleCommentsSupplier(viewModel, 1) as () -> Unit,
            { commentsViewModel.loadPreviousPage() },
            { comment -> onReply(comment) },
            { url -> buttonNavigation.navigate(url, false) },
            { commentId, pageUrl -> commentsViewModel.loadPreviousReplies(commentId, pageUrl) },
            { comment -> commentsViewModel.likeComment(comment) },
            { url -> buttonNavigation.navigate(url, true) },
            { comment, item -> onCommentMenuItem(comment, item.id) },
            { tag -> navigationHandler.navigateToGroup(tag) },
            { authorId -> navigationHandler.navigateToAuthorProfile(authorId) },
            { image -> image.versions.lastOrNull()?.url?.let(navigationHandler::openImageUrl) },
            { image -> image.versions.lastOrNull()?.url?.let(navigationHandler::openImageUrl) },
            { video -> navigationHandler.navigateToVideoPlayer(video.id, null) },
        )
        list = view.findViewById<RecyclerView>(R.id.article_comments_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = this@ArticleCommentsFragment.adapter
        }

        // Hidden when the view model reports no other authors, which is a null summary.
        val whoElse = view.findViewById<TextView>(R.id.article_comments_who_else)
        viewModel.whoElse.observe(viewLifecycleOwner) { who ->
            whoElse.visibility = if (who == null) View.GONE else View.VISIBLE
            // With others besides the names, their number follows.
            whoElse.text = who?.let {
                // joinToString uses ", " as its separator, so two names arrive as "Ann, Bob" and
                // three others as "3". The string function is chosen by whether others is above
                // zero.
                val line = ArticleCommentsStringFunction(this, if (it.others > 0) 1 else 0) as (String, String) -> String
                line(it.names.joinToString(), it.others.toString())
            }
        }
        // The runnable is ListAdapter's commit callback, so it runs after the diff is applied,
        // when currentList already holds the new rows.
        viewModel.commentList.observe(viewLifecycleOwner) { data -> adapter.submitList(data.items, ArticleCommentsRunnable(this, 0)) }
        // The input shows only when comments are enabled and the article is unlocked. An
        // unconfirmed e-mail is still refused later, at send time.
        viewModel.state.observe(viewLifecycleOwner) { result ->
            result.onSuccess { state ->
                input.visibility = if (state.canComment) View.VISIBLE else View.GONE
                // Each new state rebuilds all three handlers with that state captured, so a send
                // is judged against the latest article and account.
                onSend = ArticleCommentsFunction(this, state, 0) as (CommentInputSnapshot) -> Unit
                onReply = ArticleCommentsFunction(this, state, 1) as (Comment) -> Unit
                onSendReply = ArticleCommentsFunction(this, state, 2) as (CommentInputSnapshot) -> Unit
            }.onFailure { error -> snackbars.showError(error) }
        }
        // Sending is switched off whatever the outcome. The new id is kept for the scroll after
        // the next list commit, and onHandled runs last, after the input has been reset.
        commentsViewModel.commentCreated.observe(viewLifecycleOwner) { created ->
            commentInputPresenter.setSending(false)
            sentCommentId = created.commentId
            if (created.error != null) snackbars.showError(created.error) else commentInputPresenter.clear()
            created.onHandled?.invoke()
        }
        // On a successful edit the input is cleared; on an error it keeps the text.
        commentsViewModel.commentUpdated.observe(viewLifecycleOwner) { updated ->
            if (updated.error != null) snackbars.showError(updated.error) else commentInputPresenter.clear()
            updated.onHandled?.invoke()
        }
        // A result may carry a success, an error, both or neither; each present part shows its own
        // snackbar.
        commentsViewModel.commentReported.observe(viewLifecycleOwner) { reported ->
            reported.success?.let { snackbars.showMessage(R.string.article_comment_reported) }
            reported.error?.let { snackbars.showError(it) }
        }
        commentsViewModel.pageLoadingError.observe(viewLifecycleOwner) { it.error?.let(snackbars::showError) }
    }

    /**
     * Ids from other menu items fall through the when and are ignored.
     */
    private fun onCommentMenuItem(comment: Comment, itemId: Int) {
        when (itemId) {
            // Every report uses the fixed REPORT_REASON and false as its third argument.
            CommentR.id.action_report_comment ->
                commentsViewModel.reportComment(ReportCommentRequest(REPORT_REASON, comment.id, false))
            CommentR.id.action_edit_comment -> commentInputPresenter.startEditing(comment)
            CommentR.id.action_delete_comment -> commentsViewModel.deleteComment(comment.id)
        }
    }

    /**
     * Nothing is marked as sending unless the gates pass. The commentCreated observer switches
     * sending off again. The comment is created against the article's fileId, not the article id.
     */
    private fun send(state: ArticleCommentsViewModel.State, snapshot: CommentInputSnapshot) {
        val refusal = refusal(state)
        if (refusal != null) {
            snackbars.showMessage(refusal)
            return
        }
        commentInputPresenter.setSending(true)
        commentsViewModel.createComment(snapshot, state.asset.fileId)
    }

    /** Why sending is refused for [state], or null when it may go. */
    private fun refusal(state: ArticleCommentsViewModel.State): Int? = when {
        // The order decides which message shows. With an unconfirmed e-mail and a locked article,
        // the e-mail message wins.
        !state.account.isEmailConfirmed -> R.string.article_comment_confirm_email
        state.asset.isLocked -> R.string.article_locked
        !state.asset.commentsEnabled -> R.string.article_comments_disabled
        else -> null
    }

    companion object {
        const val REPORT_REASON = "inappropriate"

        /**
         * ArticleCommentsViewModel reads this key from its SavedStateHandle with checkNotNull, so
         * a fragment started without it fails when that view model is created.
         */
        fun buildArguments(articleFileId: String): Bundle =
            bundleOf(ArticleCommentsViewModel.ARG_FILE_ID to articleFileId)

        /**
         * Returns send's Unit as Any so the companion methods share one return type.
         */
        @JvmStatic
        fun onSendComment(fragment: ArticleCommentsFragment, state: ArticleCommentsViewModel.State, snapshot: CommentInputSnapshot): Any =
            fragment.send(state, snapshot)

        /** A reply typed under a comment: the same gates as a comment. */
        @JvmStatic
        fun onSendReply(fragment: ArticleCommentsFragment, state: ArticleCommentsViewModel.State, snapshot: CommentInputSnapshot): Any =
            fragment.send(state, snapshot)

        /** Reply to [comment]: the same gates as sending. */
        @JvmStatic
        fun onCommentSelected(fragment: ArticleCommentsFragment, state: ArticleCommentsViewModel.State, comment: Comment): Any {
            // A reply uses the same gates as a send. When they pass, the input switches to
            // replying to that comment.
            val refusal = fragment.refusal(state)
            if (refusal != null) fragment.snackbars.showMessage(refusal)
            else fragment.commentInputPresenter.startReplying(comment)
            return Unit
        }

        /** The names alone, the last two joined by "and". */
        @JvmStatic
        fun replaceNamesAndNumberOfPeople(fragment: ArticleCommentsFragment, whoElse: String, totalOtherPeople: String): String =
            whoElse.lastIndexOf(", ").let { i ->
                if (i < 0) whoElse
                else whoElse.replaceRange(i, i + 2, fragment.getString(R.string.article_comments_and))
            }

        // The tasks ArticleCommentsRunnable runs, by its indexes.
        /** The list is committed: the comment just sent is scrolled to, and the input takes the next one. */
        @JvmStatic
        fun onPostedTask(fragment: ArticleCommentsFragment) {
            // With no comment pending, a list commit does nothing.
            val sent = fragment.sentCommentId ?: return
            val position = fragment.adapter.currentList.indexOfFirst { it.id == sent }
            // If the commit does not yet hold the sent comment, its id stays pending so a later
            // commit can try again.
            if (position < 0) return
            // The id is cleared before scrolling, so the scroll and focus happen only once for
            // each sent comment.
            fragment.sentCommentId = null
            fragment.list.scrollToPosition(position)
            // Input focus comes INPUT_FOCUS_DELAY_MS (300 ms) after the scroll.
            fragment.list.postDelayed(ArticleCommentsRunnable(fragment, 1), INPUT_FOCUS_DELAY_MS)
        }

        @JvmStatic
        fun onDelayedTask(fragment: ArticleCommentsFragment) {
            // The delayed task can run after the view is destroyed, so focus is requested only
            // while a view exists.
            if (fragment.view != null) fragment.commentInputPresenter.requestInputFocus()
        }

        private const val INPUT_FOCUS_DELAY_MS = 300L

        /** A comment tapped to reply to before the article's state is read (IndexedFunction 6). */
        @JvmStatic
        fun onComment(comment: Comment): Any = Unit

        /** A comment sent before the article's state is read (IndexedFunction 7). */
        @JvmStatic
        fun onInputSnapshot(snapshot: CommentInputSnapshot): Any = Unit

        /** A reply sent before the article's state is read (IndexedFunction 8). */
        @JvmStatic
        fun onInputSnapshotChanged(snapshot: CommentInputSnapshot): Any = Unit

        /**
         * Fills the who-else string with the joined names and the count of other people.
         */
        @JvmStatic
        fun formatNamesAndCount(fragment: ArticleCommentsFragment, whoElse: String, totalOtherPeople: String): String =
            fragment.getString(R.string.article_comments_who_else, whoElse, totalOtherPeople)
    }
}
