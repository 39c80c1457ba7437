/*
 * A screen that lets the user pick one of their account's groups and hands its id back to the
 * caller. The caller may pass the current group id, which the adapter marks as selected. On create
 * it reads the account and a page of groups once each, zips them, keeps only the groups whose ids
 * the account lists, and shows them. A tap finishes with RESULT_OK and the tapped id. Contract
 * builds the request intent and turns the returned code and extras into a Result; both directions
 * use the same GROUP extra key.
 */
package uk.co.valroro.feature.group.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.theme.wrapContextWithDefaults
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.post.databinding.ActivitySelectGroupBinding
import javax.inject.Inject

@AndroidEntryPoint
class SelectGroupActivity : Hilt_SelectGroupActivity() {

    /**
     * Set in onCreate; bindGroups reaches the list through this field on the activity it is given.
     */
    private var adapter: SelectGroupAdapter? = null
    /**
     * Holds the load subscription so onDestroy can drop it before the result tries to touch the
     * views.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var groups: ObserveAccountGroups

    @Inject
    lateinit var account: ObserveAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val binding = ActivitySelectGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the container by the union of system bars, keyboard and cutout insets. The insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.selectGroupContainer) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }

        // The row index is ignored; any tap ends the screen at once with that group.
        adapter = SelectGroupAdapter { group, _ ->
            finishWithGroup(group)
        }
        // Null when the caller passed no current group, so no row is marked.
        adapter?.selectedGroupId = intent.extras?.getString(GROUP_EXTRA)

        val recyclerView = binding.groupList
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Shows an empty ready list while the load runs; the progress bar stays visible until
        // bindGroups hides it.
        adapter?.setList(EndlessList.Ready(emptyList()))

        loadGroups(binding.progressBar)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        // Uses the same slide-down exit as finishWithGroup. Because no result is set here, the
        // caller gets RESULT_CANCELED.
        overridePendingTransition(R.anim.ui_activity_none, R.anim.slide_down)
    }

    private fun loadGroups(loader: ProgressBar) {
        // Only the first emitted page is used. firstOrError fails if the stream completes without
        // emitting.
        val accountGroupsSingle = groups().take(1).firstOrError()
            .map { toPageItems(it) }

        // Waits for both values and emits them as one Pair. If either source fails,
        // handleLoadError runs instead, and the progress bar and empty list stay on screen.
        val disposable = Singles.zip(
            account().take(1).firstOrError(),
            accountGroupsSingle,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleLoadError,
                onSuccess = { bindGroups(loader, this, it) },
            )

        disposables.add(disposable)
    }



    private fun finishWithGroup(group: Group) {
        // The id goes under GROUP_EXTRA, the key that Contract.parse reads.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtras(bundleOf(GROUP_EXTRA to group.id))
        )
        finish()
        overridePendingTransition(R.anim.ui_activity_none, R.anim.slide_down)
    }

    /**
     * Takes the currently selected group id or null, and yields the chosen id or a failure.
     */
    class Contract :
        ActivityResultContract<String?, Result<String>>() {

        override fun createIntent(context: Context, group: String?): Intent {
            return Intent(
                context,
                SelectGroupActivity::class.java
            ).putExtra(GROUP_EXTRA, group)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<String> {
            return parse(resultCode, intent)
        }

        /**
         * For example, a back press gives RESULT_CANCELED, which yields an InterruptedException
         * failure. RESULT_OK with no GROUP extra yields an IllegalStateException failure.
         */
        fun parse(resultCode: Int, data: Intent?): Result<String> {
            if (resultCode != Activity.RESULT_OK) {
                return Result.failure(InterruptedException("Selection was cancelled"))
            }

            val group = data
                ?.getStringExtra(GROUP_EXTRA)
                ?: return Result.failure(IllegalStateException("No group selected"))

            return Result.success(group)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWithDefaults())
    }

    companion object {
        /** The account and its groups loaded: the list offers the groups the account is a member of. */
        @JvmStatic
        fun bindGroups(loader: ProgressBar, activity: SelectGroupActivity, accountAndGroups: Pair<*, *>) {
            // The pair is untyped: the first value must be an Account and the second a List, or
            // the casts below throw. For example, if groupIds is a and c and the page holds groups
            // a, b and c, only a and c are listed.
            val (account, groups) = accountAndGroups
            loader.visibility = View.GONE
            // Only offer the groups the account is a member of
            val accountGroups = (groups as List<*>).filterIsInstance<Group>().filter { (account as Account).groupIds.contains(it.id) }
            activity.adapter?.setList(EndlessList.Ready(accountGroups))
        }

        private const val TAG = "SelectGroupActivity"
        /**
         * Used for both the incoming current id and the outgoing chosen id.
         */
        private const val GROUP_EXTRA = "GROUP"

        /**
         * Keeps only the page's items and drops the rest of the page.
         */
        @JvmStatic
        fun <T> toPageItems(page: Page<T>): List<T> = page.items

        /** Rx adapter of the page-to-items lambda (ErrorConsumer 20). */
        @JvmStatic
        fun applyListMapper(mapper: (Any?) -> Any?, input: Any): Any? = mapper(input)

        /**
         * Only logs the error; the user sees no message, and the loader keeps spinning.
         */
        @JvmStatic
        fun handleLoadError(e: Throwable) {
            Timber.e(e, "SelectGroupActivity#load()")
        }
    }
}
