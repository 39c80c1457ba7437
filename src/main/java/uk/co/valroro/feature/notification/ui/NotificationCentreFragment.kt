/*
 * Drives the notifications tab from NotificationCentreViewModel. Its state fills the list and the
 * empty text, its open value hands a link to OpenDeeplink, and scrolling to the last row asks for
 * the next page. A toolbar action added in code marks everything read through Presenter. On
 * Android 13 and later, the notification permission is requested once per fragment instance. A
 * refusal shows an indefinite snackbar that an RxJava timer dismisses, and that timer is disposed
 * when the view goes.
 */
package uk.co.valroro.feature.notification.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.time.Instant
import java.util.concurrent.TimeUnit
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.permissionRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.ui.main.ArchiveMenuClickListener
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * The notifications tab: the member's activities, newest first, unread ones in bold. A tap opens
 * the activity's link. Created as [NotificationCentreEntryPoint], through which Hilt injects.
 */
abstract class NotificationCentreFragment : Fragment(R.layout.notification_centre_fragment) {

    @Inject
    lateinit var openDeeplink: OpenDeeplink

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var themeDrawables: ThemeDrawables

    private val viewModel by viewModels<NotificationCentreViewModel>()

    private val permission = permissionRequest()
    /**
     * A plain field, not saved state. View recreation keeps it, but a new fragment instance, such
     * as one made after a configuration change, starts at false.
     */
    private var permissionAsked = false
    /**
     * The pending dismissal of the refusal snackbar, replaced on each refusal and disposed in
     * onDestroyView.
     */
    private var snackbarTimer: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val adapter = ActivitiesAdapter(viewModel::onActivityClicked)
        val empty = view.findViewById<TextView>(R.id.notifications_empty)
        view.findViewById<RecyclerView>(R.id.notifications_list).apply {
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // Fires when the last row is visible. With 20 rows, a last visible position of
                    // 19 meets 20 - 1, so loadMore is called.
                    if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) viewModel.loadMore()
                }
            })
        }
        // Group, id and order are all Menu.NONE, so the item is known only by its listener. Each
        // new view's toolbar gets its own item.
        view.findViewById<MaterialToolbar>(R.id.notifications_toolbar).menu
            .add(Menu.NONE, Menu.NONE, Menu.NONE, Presenter.topBar())
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(ArchiveMenuClickListener(Presenter(viewModel), 3))

        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.activities)
            // The empty text shows only for a finished, error-free load with no rows: an empty
            // first page shows it, but a pending or failed load does not.
            empty.isVisible = state.activities.isEmpty() && !state.loading && state.error == null
            state.error?.let { snackbars.showError(errorMapper.map(it)) }
        }
        // A null url is the idle value. A real url is acknowledged to the view model with onOpened
        // before the link is opened.
        viewModel.open.observe(viewLifecycleOwner) { url ->
            url ?: return@observe
            viewModel.onOpened()
            openDeeplink.open(url)
        }
        // The activities listed here also come as push notifications, which the system shows
        // only once the member allows them: asked once, on the tab's first showing.
        if (!permissionAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(view.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Set before the request, so another onViewCreated on this instance does not ask
            // again.
            permissionAsked = true
            @Suppress("UNCHECKED_CAST")
            permission.request(Manifest.permission.POST_NOTIFICATIONS, onResult = DividerColorBinder(this, 15) as (PermissionRequest.Result) -> Unit)
        }
    }

    override fun onDestroyView() {
        // Stops a pending dismissal from reaching a snackbar on a view that is gone. Disposing an
        // already finished timer does nothing.
        snackbarTimer?.dispose()
        super.onDestroyView()
    }

    private class ActivitiesAdapter(
        private val onClick: (NotificationActivity) -> Unit,
    ) : ListAdapter<NotificationActivity, ActivitiesAdapter.ViewHolder>(Diff) {

        object Diff : DiffUtil.ItemCallback<NotificationActivity>() {
            override fun areItemsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity) = oldItem == newItem
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view.findViewById(android.R.id.text1)
            val date: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val activity = getItem(position)
            holder.text.text = activity.text
            // Weight follows seen, not read, so a seen activity shows in normal weight even if it
            // is unread.
            holder.text.setTypeface(null, if (activity.seen) Typeface.NORMAL else Typeface.BOLD)
            // createdAt must be an ISO-8601 instant, as Instant.parse expects. An unparsable value
            // throws DateTimeParseException here, and a missing one passes null on.
            holder.date.text = DateUtils.formatTimeAgo(activity.createdAt?.let { Instant.parse(it).toEpochMilli() }, holder.itemView.context)
            holder.itemView.setOnClickListener { onClick(activity) }
        }
    }

    /** The screen's fixed parts, as DefaultSupplier kinds 19 to 22 supply them, and its top bar's action. */
    class Presenter(private val viewModel: NotificationCentreViewModel) {
        companion object {
            /** The top bar's item marks every activity read. */
            @JvmStatic
            fun onMenuItemClicked(presenter: Presenter, item: MenuItem): Boolean {
                presenter.viewModel.markAllRead()
                return true
            }

            /** The top bar's action: mark every activity read. */
            @JvmStatic fun topBar(): Int = R.string.notifications_mark_all_read

            /** The text shown when there are no activities. */
            @JvmStatic fun emptyText(): Int = R.string.notifications_empty

            /** The list before the first page arrives. */
            @JvmStatic fun empty(): List<NotificationActivity> = emptyList()

            @JvmStatic fun noOp(): Any = Unit

            /** A pull to refresh reloads the activities (DelegatingFunction (music)); the screen has no refresh layout, so nothing creates it. */
            @JvmStatic
            fun onRefreshRequested(presenter: Presenter) {
                presenter.viewModel.refresh()
            }
        }
    }

    companion object {
        private const val SNACKBAR_SECONDS = 5L

        /** Refused, the member is told that pushes stay off, for a few seconds (DividerColorBinder 15). */
        @JvmStatic
        fun onPermissionResult(fragment: NotificationCentreFragment, result: PermissionRequest.Result): Any {
            // A result that arrives after the view is gone does nothing.
            val view = fragment.view ?: return Unit
            // Only a refusal shows the snackbar; any other result returns at once.
            if (result !is PermissionRequest.Result.Denied) return Unit
            // LENGTH_INDEFINITE leaves dismissal to the timer below. The !! throws if make gives
            // null.
            val snackbar = Snackbars(view).make(fragment.getString(R.string.notifications_permission_denied), Snackbar.LENGTH_INDEFINITE)!!
            snackbar.show()
            // An earlier timer is dropped, so only the latest one dismisses, SNACKBAR_SECONDS (5)
            // seconds after the latest refusal.
            fragment.snackbarTimer?.dispose()
            // Observable.timer emits on the computation scheduler by default, so the tick is moved
            // to the main thread before the snackbar is touched.
            fragment.snackbarTimer = Observable.timer(SNACKBAR_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DividerColorBinder(snackbar, 16)::invoke)
            return Unit
        }

        /** The time is up: the snackbar goes (DividerColorBinder 16). */
        @JvmStatic
        fun onSnackbarTimer(snackbar: Snackbar, @Suppress("UNUSED_PARAMETER") tick: Long): Any {
            snackbar.dismiss()
            return Unit
        }
    }

    /**
     * The concrete form of this fragment, which is the one created and injected, since the outer
     * class is abstract.
     */
    @AndroidEntryPoint
    class NotificationCentreEntryPoint : Hilt_NotificationCentreFragment_NotificationCentreEntryPoint()
}
