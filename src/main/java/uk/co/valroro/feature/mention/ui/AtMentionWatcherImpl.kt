/*
 * Drives a suggestion list for an edit text: when the user types a token starting with '@' or '#',
 * the token is debounced, users or hashtags are searched, and matches show in a RecyclerView that
 * slides in. Tapping a match replaces the token with a styled, clickable span. Lifecycle events
 * set the order: ON_CREATE builds the adapters and list, ON_RESUME subscribes three streams built
 * on one token source, and ON_PAUSE or ON_DESTROY cancels the animation and clears every
 * subscription. The streams share the suppressed flag, raised while hiding or replacing text, and
 * the hiding flag, which lets a slide-in interrupt a slide-out. Many stream steps are wrapped
 * adapter objects whose companion helpers pass each value to a function object.
 */
package uk.co.valroro.feature.mention.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.widget.textChangeEvents

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.mention.R
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction
import uk.co.valroro.feature.folder.ui.player.ObservableMapper
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Implements AtMentionWatcher and observes a lifecycle; ON_CREATE must arrive before ON_RESUME,
 * because result handlers use the lateinit adapters built at ON_CREATE. The UNCHECKED_CAST
 * suppression covers the many casts of adapter objects to Rx Predicate, Function and Consumer
 * types.
 */
@Suppress("UNCHECKED_CAST")
class AtMentionWatcherImpl(
    private val container: View,
    private val editText: EditTextSelectable,
    private val searchMentionUser: SearchMentionUser,
    private val searchHashtags: SearchHashtags,
    private val getConfiguration: GetConfiguration,
    private val network: Network
) : AtMentionWatcher, LifecycleEventObserver {

    /**
     * Static helpers reachable by the adapter objects; helpers needing instance state take the
     * watcher as an explicit first argument.
     */
    companion object {
        /**
         * Typing must pause this long before a token passes the debounce; three tokens typed
         * within 250 ms of each other let only the last one through.
         */
        private const val DEBOUNCE_MILLIS = 250L
        /**
         * Shared by the slide-in and the slide-out, so both take the same time.
         */
        private const val ANIMATION_DURATION_MS = 300L
        /**
         * Checked by fitsMentionLength: a 26-character query passes, a 27-character one is
         * dropped.
         */
        private const val MAX_MENTION_LENGTH = 26
        private const val HIDDEN_OFFSET = 0.0f
        private const val NEWLINE_CHAR = '\n'
        private const val SPACE_CHAR = ' '
        /**
         * How long replaceTextSilently keeps suppressed raised after swapping the text.
         */
        private const val REPLACE_DELAY_MS = 100L

        @JvmStatic
        fun logUserError(error: Throwable): Any {
            Timber.e(error, "Failed to find user mentions")
            return Unit
        }

        @JvmStatic
        fun logHashtagError(error: Throwable): Any {
            Timber.e(error, "Failed to find hash tags")
            return Unit
        }

        @JvmStatic
        fun logHashtagErrorAgain(error: Throwable): Any {
            Timber.e(error, "watchMention(${MentionType.HASHTAGS})")
            return Unit
        }

        @JvmStatic
        fun logHideError(error: Throwable): Any {
            Timber.e(error, "watchHideEvents()")
            return Unit
        }

        /** A failed hashtag search gives no suggestions (IntBoundFunction's default). */
        @JvmStatic
        fun emptyOnError(@Suppress("UNUSED_PARAMETER") error: Throwable): Single<List<HashtagItem>> = Single.just(emptyList())

        /** The text of [token] as a query. */
        @JvmStatic
        fun tokenStringValueAgain(token: AutoCompletionToken): String = token.text.toString()

        /** The prefix of [token] ('@' or '#'). */
        @JvmStatic
        fun tokenCharacterAgain(token: AutoCompletionToken): Char = token.prefix

        /**
         * Rejects empty and whitespace-only queries alike, so a query of three spaces is dropped.
         */
        @JvmStatic
        fun hasNonBlankText(text: String): Boolean = text.isNotBlank()

        @JvmStatic
        fun logHashtagQueryAgain(query: String): Any {
            Timber.d("Querying hashtag by '$query'")
            return Unit
        }

        @JvmStatic
        fun onPrefixChanged(prefix: Char): Any {
            Timber.d("Prefix changed to '$prefix'. Hiding mentions view.")
            return Unit
        }

        /** A prefix change, as a signal to hide. */
        @JvmStatic
        fun onPrefixChangedAgain(@Suppress("UNUSED_PARAMETER") prefix: Char): Any = Unit

        /**
         * Matches only a fully empty field; a field holding a single space does not count as empty
         * here.
         */
        @JvmStatic
        fun isEmptyInput(event: TextViewTextChangeEvent): Boolean = event.text.isEmpty()

        @JvmStatic
        fun logEmptyInputAgain(@Suppress("UNUSED_PARAMETER") event: TextViewTextChangeEvent): Any {
            Timber.d("Empty input. Hiding mentions view.")
            return Unit
        }

        /** Emptied input, as a signal to hide. */
        @JvmStatic
        fun ignoreTextChange(@Suppress("UNUSED_PARAMETER") event: TextViewTextChangeEvent): Any = Unit

        /** A failed user search gives no suggestions. */
        @JvmStatic
        fun noUsers(@Suppress("UNUSED_PARAMETER") error: Throwable): Single<List<Friend>> = Single.just(emptyList())

        @JvmStatic
        fun fitsMentionLength(query: String): Boolean = query.length <= MAX_MENTION_LENGTH

        /**
         * A query spanning two lines, such as "jo\nann", is rejected.
         */
        @JvmStatic
        fun isSingleLine(query: String): Boolean = !query.contains(NEWLINE_CHAR)

        /**
         * False while a hide or a silent text replacement is running; see replaceTextSilently and
         * watchHideEvents.
         */
        @JvmStatic
        fun isNotSuppressed(watcher: AtMentionWatcherImpl): Boolean = !watcher.suppressed.get()

        /**
         * With no filter set, every token passes.
         */
        @JvmStatic
        fun passesTokenFilter(watcher: AtMentionWatcherImpl, token: AutoCompletionToken): Boolean = watcher.tokenFilter?.invoke(token) ?: true

        /**
         * Both token checks go through tokenType, which throws for any prefix other than '@' or
         * '#'.
         */
        @JvmStatic
        fun isMentionToken(watcher: AtMentionWatcherImpl, token: AutoCompletionToken): Boolean = watcher.mentionTokenFilter(token)

        @JvmStatic
        fun isHashtagToken(watcher: AtMentionWatcherImpl, token: AutoCompletionToken): Boolean = watcher.hashtagTokenFilter(token)

        @JvmStatic
        fun searchUsers(watcher: AtMentionWatcherImpl, query: String): Single<List<Friend>> = watcher.queryUsers(query)

        @JvmStatic
        fun searchHashtags(watcher: AtMentionWatcherImpl, query: String): Single<List<HashtagItem>> = watcher.queryHashtags(query)

        @JvmStatic
        fun showUsers(watcher: AtMentionWatcherImpl, users: List<Friend>): Any = watcher.showUserResults(users)

        @JvmStatic
        fun showHashtags(watcher: AtMentionWatcherImpl, hashtags: List<HashtagItem>): Any = watcher.showHashtagResults(hashtags)

        @JvmStatic
        fun showOffline(watcher: AtMentionWatcherImpl): Any = watcher.showOfflineSnackbar()

        /** A failed user search is logged; the stream ends. */
        @JvmStatic
        fun logMentionError(error: Throwable): Any {
            Timber.e(error, "watchMention(${MentionType.MENTIONS})")
            return Unit
        }

        // FunctionAdapter2's steps: each runs its function on the stream's value.
        @JvmStatic fun applyIntBound(function: IntBoundFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun mapIntBound(function: IntBoundFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun transformIntBound(function: IntBoundFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun convertIntBound(function: IntBoundFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun resolveIntBound(function: IntBoundFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun testIntBound(function: IntBoundFunction, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun filterIntBound(function: IntBoundFunction, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun applyMentionCallback(function: MentionCallbackAdapter, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun mapMentionCallback(function: MentionCallbackAdapter, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun testMentionCallback(function: MentionCallbackAdapter, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun filterMentionCallback(function: MentionCallbackAdapter, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun checkMentionCallback(function: MentionCallbackAdapter, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun matchMentionCallback(function: MentionCallbackAdapter, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun applyDispatch(function: DispatchFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun mapDispatch(function: DispatchFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun testDispatch(function: DispatchFunction, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun filterDispatch(function: DispatchFunction, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun applyObservableMapper(function: ObservableMapper, value: Any?): Any? = function.invoke(value)

        // ConsumerAdapter's steps (1 to 9): each hands the stream's value to its function.
        @JvmStatic fun handleTextChange(function: IntBoundFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleSelectionChange(function: IntBoundFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleMentionSearch(function: MentionCallbackAdapter, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleCursorChange(function: IntBoundFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleMentionResult(function: MentionCallbackAdapter, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleQueryChange(function: IntBoundFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleQueryClear(function: IntBoundFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleMentionError(function: MentionCallbackAdapter, value: Any?) { function.invoke(value) }
        @JvmStatic fun handleSearchError(function: DispatchFunction, value: Any?) { function.invoke(value) }

        /** Lines between suggestions, in the posts' detail colour (DividerColorBinder 8). */
        @JvmStatic
        fun configureDividerColorAgain(recyclerView: RecyclerView, specs: DividerSpecs): Any {
            specs.color(ThemeColor.POST_DETAIL.colorInt(recyclerView.context))
            specs.enable()
            return Unit
        }
    }

    /**
     * Receives the chosen user's id, not the name, after a mention has been inserted.
     */
    private var onMentionSelected: ((user: String) -> Unit)? = null

    /**
     * Created at ON_CREATE; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mentionHashtagsAdapter: MentionHashtagsAdapter
    private lateinit var mentionUsersAdapter: MentionUsersAdapter

    /**
     * The running slide, if any; each new slide cancels it first so two animations never drive
     * translationY at once.
     */
    private var visibilityAnimator: ViewPropertyAnimator? = null
    /**
     * True from the start of a slide-out until it ends, which lets showMentionsView tell a list
     * that is leaving from one that is fully shown.
     */
    private var hiding = false
    /**
     * Set through setTokenFilter; null lets every token through.
     */
    private var tokenFilter: ((AutoCompletionToken) -> Boolean)? = null

    /**
     * Holds every stream subscription; clear() is used rather than dispose(), so the same
     * container accepts new subscriptions on the next resume.
     */
    private val disposables = CompositeDisposable()
    private val snackbars = Snackbars(editText)
    /**
     * Atomic so readers on any thread see the latest value; raised in watchHideEvents and
     * replaceTextSilently.
     */
    private val suppressed = AtomicBoolean(false)

    override fun setTokenFilter(filter: ((AutoCompletionToken) -> Boolean)?) {
        tokenFilter = filter
    }

    override fun setOnMentionSelected(onSelected: (user: String) -> Unit) {
        onMentionSelected = onSelected
    }

    /**
     * ON_PAUSE and ON_RESUME pair up, so each resume starts fresh streams after the pause dropped
     * the old ones. ON_DESTROY releasing again is harmless, since clearing an empty container does
     * nothing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> setupRecyclerView()
            Lifecycle.Event.ON_PAUSE -> releaseResources()
            Lifecycle.Event.ON_RESUME -> subscribeToTextChanges()
            Lifecycle.Event.ON_DESTROY -> releaseResources()
            else -> Unit
        }
    }

    /**
     * Slides the list out only if it is visible; see animateHide.
     */
    override fun hide() = animateHide()

    private fun subscribeToTextChanges() {
        // Tokens for both prefixes, delivered on the main thread because later steps touch views.
        val tokens = editText.tokenObservable(charArrayOf('@', '#'))
            .observeOn(AndroidSchedulers.mainThread())

        // Both filters run before the debounce, so a rejected token never restarts the debounce
        // timer.
        val queries = tokens
            .filter(FunctionAdapter2(MentionCallbackAdapter(this, 0), 2) as Predicate<AutoCompletionToken>)
            .filter(FunctionAdapter2(MentionCallbackAdapter(this, 1), 6) as Predicate<AutoCompletionToken>)
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)

        // Each of these three calls makes its own subscription to tokens.
        watchHideEvents(tokens)
        watchMention(queries)
        watchHashtag(queries)
    }

    // Hides the suggestions whenever the prefix changes or the input is cleared.
    private fun watchHideEvents(tokens: Observable<AutoCompletionToken>) {
        // Emits only when the prefix differs from the previous one: '@' then '#' emits, '#' then
        // '#' does not.
        val prefixChanges = tokens
            .map(FunctionAdapter2(IntBoundFunction(21), 3) as Function<AutoCompletionToken, Char>)
            .distinctUntilChanged()
            .doOnNext(ConsumerAdapter(IntBoundFunction(24), 2) as Consumer<Any?>)
            .map(FunctionAdapter2(IntBoundFunction(25), 8) as Function<Char, Unit>)

        // RxBinding's textChangeEvents also emits the current text on subscribe, so a field that
        // is already empty hides the list at resume.
        val emptyInput = editText.textChangeEvents()
            .filter(FunctionAdapter2(IntBoundFunction(26), 4) as Predicate<TextViewTextChangeEvent>)
            .doOnNext(ConsumerAdapter(IntBoundFunction(27), 1) as Consumer<Any?>)
            .map(FunctionAdapter2(IntBoundFunction(22), 9) as Function<TextViewTextChangeEvent, Unit>)

        // Both sources are mapped to Unit and merged. Because doOnNext and onNext run back to back
        // on the same thread, suppressed stays raised only while hide() runs.
        prefixChanges
            .mergeWith(emptyInput)
            .doOnNext { suppressed.set(true) }
            .subscribeBy(
                onError = IntBoundFunction(23)::invoke,
                onNext = {
                    hide()
                    suppressed.set(false)
                }
            )
            .addTo(disposables)
    }

    private fun watchMention(queries: Observable<AutoCompletionToken>) {
        // After filtering and mapping to query text, distinctUntilChanged drops repeats.
        // switchMapSingle drops a pending search when a newer query arrives, so old results never
        // replace newer ones. An error reaching the subscriber ends this stream until the next
        // resume.
        queries
            .filter(FunctionAdapter2(MentionCallbackAdapter(this, 2), 7) as Predicate<AutoCompletionToken>)
            .map(FunctionAdapter2(DispatchFunction(0), 15) as Function<AutoCompletionToken, String>)
            .filter(FunctionAdapter2(DispatchFunction(2), 16) as Predicate<String>)
            .filter(FunctionAdapter2(DispatchFunction(3), 17) as Predicate<String>)
            .distinctUntilChanged()
            .doOnNext { Timber.d("Querying user by '$it'") }
            .switchMapSingle(FunctionAdapter2(MentionCallbackAdapter(this, 4), 5) as Function<String, SingleSource<List<Friend>>>)
            .subscribe(ConsumerAdapter(MentionCallbackAdapter(this, 6), 3) as Consumer<Any?>, ConsumerAdapter(DispatchFunction(5), 9) as Consumer<Any?>)
            .addTo(disposables)
    }

    private fun watchHashtag(queries: Observable<AutoCompletionToken>) {
        // Keeps only hashtag tokens whose text has no space or newline, so "summer" searches but
        // "summer fun" does not.
        val hashtagsObservable = queries
            .filter(FunctionAdapter2(MentionCallbackAdapter(this, 3), 14) as Predicate<AutoCompletionToken>)
            .map(FunctionAdapter2(IntBoundFunction(18), 10) as Function<AutoCompletionToken, String>)
            .filter { !it.contains(SPACE_CHAR) && !it.contains(NEWLINE_CHAR) }
            .distinctUntilChanged()
            .doOnNext(ConsumerAdapter(IntBoundFunction(20), 4) as Consumer<Any?>)
            .switchMapSingle(FunctionAdapter2(MentionCallbackAdapter(this, 5), 13) as Function<String, SingleSource<List<HashtagItem>>>)

        // switchMap replaces the inner stream each time the configuration emits a new hashtag
        // flag, dropping the previous inner subscription and any search it was running.
        getConfiguration()
            .map(Configuration::areHashtagsEnabled)
            .switchMap(FunctionAdapter2(ObservableMapper(hashtagsObservable), 19) as Function<Boolean, Observable<List<HashtagItem>>>)
            .subscribe(ConsumerAdapter(MentionCallbackAdapter(this, 7), 5) as Consumer<Any?>) { IntBoundFunction(17).invoke(it) }
            .addTo(disposables)
    }

    /**
     * Empty results slide the list out. Otherwise the hashtag adapter is emptied, so the shared
     * ConcatAdapter shows users only.
     */
    private fun showUserResults(users: List<Friend>) {
        if (users.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(users)
            mentionHashtagsAdapter.submitList(emptyList())
            showMentionsView()
        }
    }

    /**
     * Mirrors showUserResults: the user adapter is emptied so only hashtag rows appear.
     */
    private fun showHashtagResults(hashtags: List<HashtagItem>) {
        if (hashtags.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(emptyList())
            mentionHashtagsAdapter.submitList(hashtags)
            showMentionsView()
        }
    }

    /**
     * Raises suppressed before replacing, so isNotSuppressed returns false for events the
     * replacement triggers. The flag is lowered 100 ms later through the view's message queue.
     */
    private fun replaceTextSilently(text: SpannableStringBuilder) {
        suppressed.set(true)
        editText.replaceText(text)
        editText.postDelayed({
            suppressed.set(false)
        }, REPLACE_DELAY_MS)
    }

    private fun showMentionsView() {
        // Returns early when the list is already visible and not sliding out, so new results
        // refresh it in place without replaying the slide-in.
        if (container.visibility == View.VISIBLE && !hiding) return

        // Starts from the hidden offset every time, so an interrupted slide-out restarts the
        // slide-in from the bottom rather than from its current position.
        container.visibility = View.VISIBLE
        container.translationY = hideOffset()

        // Cancels a running slide-out before starting the slide-in, so the two do not compete.
        visibilityAnimator?.cancel()
        visibilityAnimator = container.animate()
            .translationY(0.0f)
            .setDuration(ANIMATION_DURATION_MS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
            .also { it.start() }
    }

    /**
     * Shows the snackbar only when the network is down and none is already showing, so repeated
     * failures do not stack snackbars.
     */
    private fun showOfflineSnackbar() {
        if (!network.isOnline() && !snackbars.isShowing()) {
            snackbars.show()
        }
    }

    /**
     * Does nothing when the list is already hidden; otherwise hiding stays true until the slide
     * ends and the container becomes GONE.
     */
    private fun animateHide() {
        if (container.visibility == View.VISIBLE) {
            visibilityAnimator?.cancel()
            hiding = true
            visibilityAnimator = container.animate()
                .translationY(hideOffset())
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        container.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        hiding = false
                        container.visibility = View.GONE
                    }
                })
                .also { it.start() }
        }
    }

    /**
     * Cancels the slide and drops all subscriptions, but keeps the container reusable for the next
     * ON_RESUME.
     */
    private fun releaseResources() {
        visibilityAnimator?.cancel()
        disposables.clear()
    }

    // Distance the container slides down while hidden.
    private fun hideOffset(): Float {
        return container.resources
            .getDimensionPixelOffset(R.dimen.a)
            .toFloat()
    }

    private fun tokenType(token: AutoCompletionToken): MentionType {
        return when (token.prefix) {
            '@' -> MentionType.MENTIONS
            '#' -> MentionType.HASHTAGS
            else -> throw UnsupportedOperationException("Unsupported handle=${token.prefix}")
        }
    }

    private fun hashtagTokenFilter(token: AutoCompletionToken): Boolean =
        tokenType(token) == MentionType.HASHTAGS

    private fun mentionTokenFilter(token: AutoCompletionToken): Boolean =
        tokenType(token) == MentionType.MENTIONS

    private fun setupRecyclerView() {
        // The builder starts empty, so all three start offsets are 0 and every span covers the
        // whole tag; a six-character tag gets spans from 0 to 6. SPAN_INCLUSIVE_EXCLUSIVE leaves
        // text typed after the inserted tag unstyled.
        fun insertHashtag(hashTag: HashtagItem) {
            val spanned = SpannableStringBuilder()
            val bold = StyleSpan(Typeface.BOLD)
            val startBold = spanned.length

            val highlightHashTag = Highlight.HashTag(0, 0, hashTag.tag)
            val color = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(container.context))
            val startColor = spanned.length
            val clickable = HighlightClickableSpan(highlightHashTag)

            val startSpan = spanned.length
            spanned.append(hashTag.tag)
            spanned.setSpan(clickable, startSpan, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanned.setSpan(color, startColor, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanned.setSpan(bold, startBold, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // replace text
            replaceTextSilently(spanned)

            // Hides after replacing, so the list slides away once a suggestion is picked.
            hide()
        }

        fun insertMention(user: Friend) {
            val spanned = SpannableStringBuilder()
            val bold = StyleSpan(Typeface.BOLD)
            val startBold = spanned.length

            val highlightMention = Highlight.Mention(0, 0, user.name, user.id)
            val color = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(container.context))
            val startColor = spanned.length
            val clickable =
                HighlightClickableSpan(highlightMention)
            val startSpan = spanned.length
            // The '@' is added here, so the name "Ann" gives "@Ann" with all three spans covering
            // 0 to 4.
            spanned.append("@${user.name}")

            spanned.setSpan(clickable, startSpan, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanned.setSpan(color, startColor, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanned.setSpan(bold, startBold, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // replace text
            replaceTextSilently(spanned)
            // Called after the text is replaced, with the user's id.
            onMentionSelected?.invoke(user.id)

            hide()
        }

        // Both adapters are built before the list is wired; ConcatAdapter puts hashtag rows above
        // user rows, while the show methods keep one of them empty.
        mentionHashtagsAdapter = MentionHashtagsAdapter(::insertHashtag)
        mentionUsersAdapter = MentionUsersAdapter(ThemeDrawables(container.context).family, ::insertMention)

        container.findViewById<RecyclerView>(R.id.d).apply {
            layoutManager = LinearLayoutManager(context)
            @Suppress("UNCHECKED_CAST")
            addItemDecoration(context.dividerItemDecoration(DividerColorBinder(this, 8) as DividerSpecs.() -> Unit))

            // One list serves both kinds of suggestion through the ConcatAdapter.
            adapter = ConcatAdapter(listOf(mentionHashtagsAdapter, mentionUsersAdapter))
        }

        // Any caret move hides the list.
        editText.setOnSelectionChanged {
            hide()
        }
    }

    /**
     * Searches trending hashtags and returns results on the main thread. Errors are logged and
     * passed on, then onErrorResumeNext swaps the failure for the Single the fallback function
     * returns, so the error stays out of watchHashtag's stream unless that Single fails too.
     */
    private fun queryHashtags(query: String): Single<List<HashtagItem>> {
        return searchHashtags
            .search(HashtagFilter.TRENDING, query)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ConsumerAdapter(IntBoundFunction(28), 6) as Consumer<Any?>)
            .doOnError(ConsumerAdapter(MentionCallbackAdapter(this, 8), 8) as Consumer<Any?>)
            .onErrorResumeNext(FunctionAdapter2(IntBoundFunction(29), 12) as Function<Throwable, Single<List<HashtagItem>>>)
    }

    /**
     * Same pattern for users: errors are logged and passed on, then the fallback's Single stands
     * in, so a failed search need not end watchMention's stream.
     */
    private fun queryUsers(query: String): Single<List<Friend>> {
        return searchMentionUser
            .search(SearchMentionUser.Params(query))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ConsumerAdapter(IntBoundFunction(16), 7) as Consumer<Any?>)
            .doOnError(ConsumerAdapter(MentionCallbackAdapter(this, 8), 8) as Consumer<Any?>)
            .onErrorResumeNext(FunctionAdapter2(DispatchFunction(1), 18) as Function<Throwable, Single<List<Friend>>>)
    }

    /**
     * Derived from a token's prefix by tokenType.
     */
    enum class MentionType {
        HASHTAGS, MENTIONS
    }
}
