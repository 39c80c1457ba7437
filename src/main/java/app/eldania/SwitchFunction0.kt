/*
 * Adapts thirty zero-argument callbacks to one Function0 type, choosing the body by index and
 * taking every input from target. Most branches pass target to a static provider, factory or
 * binding method. A few do inline work: they run a WorkContinuationImpl through a cycle check and
 * database calls, cancel and reschedule system jobs for a WorkManagerImpl, post single-use events,
 * or inflate and validate the main bottom-navigation layout. Branches that run only for their side
 * effects return Unit explicitly.
 */
package app.eldania

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.EnqueueUtilsKt
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pubnub.internal.EndpointCore
import com.pubnub.internal.java.endpoints.DelegatingEndpoint
import com.pubnub.internal.java.endpoints.DelegatingRemoteAction
import com.pubnub.internal.retry.RetryableCallback
import com.skydoves.landscapist.DrawablePainter
import com.skydoves.landscapist.`DrawablePainter$callback$2$1`
import dagger.hilt.EntryPoints
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.compose.organism.invokeCallback
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.event.ui.EventListAdapter
import uk.co.valroro.feature.event.ui.EventListFragment
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.home.ui.MainViewModel
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.bodylovekaylabrenda.R

/**
 * Index 0 through 28 selects a named branch, and any other value runs the final else branch. Casts
 * happen only on invoke, so a mismatched target and index throws ClassCastException then and not
 * at construction.
 */
class SwitchFunction0(val target: Any?, val index: Int) : Function0<Any?> {

    /**
     * Nothing is cached between calls. For example, index 11 repeats the entry-point lookup and
     * index 25 inflates a new view on every invoke.
     */
    override fun invoke(): Any? = when (index) {
        0 -> RetryableCallback.a(target as RetryableCallback)
        1 -> {
            val continuation = target as WorkContinuationImpl
            // The ids from continuation.e are copied into a fresh set, so the check below never
            // works on the continuation's own collection.
            val ids = HashSet<String>()
            ids.addAll(continuation.e)
            val prerequisites = WorkContinuationImpl.b(continuation)
            // A continuation must not depend on any of its own ids
            var hasCycles = false
            // The loop stops at the first id also found in prerequisites. For example, ids {x, y}
            // with prerequisites {y} sets hasCycles, and the branch throws before any database
            // call.
            for (id in ids) {
                if (prerequisites.contains(id)) {
                    hasCycles = true
                    break
                }
            }
            if (!hasCycles) {
                ids.removeAll(continuation.e)
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val workManager = continuation.a
            val database = workManager.c
            // c() runs before both calls and j() runs in the finally block even if either call
            // throws. n() is reached only when both calls succeed, so a failure skips n() but
            // never j().
            database.c()
            val needsScheduling = try {
                EnqueueUtilsKt.a(database, workManager.b, continuation)
                val result = EnqueueRunnable.a(continuation)
                database.n()
                result
            } finally {
                database.j()
            }
            // Schedulers.b runs only when EnqueueRunnable.a returned true, and only after j() has
            // already run.
            if (needsScheduling) {
                Schedulers.b(workManager.b, workManager.c, workManager.e)
            }
            Unit
        }
        2 -> {
            val workManager = target as WorkManagerImpl
            val context = workManager.a
            // The extra cancelAll runs only on SDK 34 and later; older versions go straight to the
            // per-job loop.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerExtKt.b(context).cancelAll()
            }
            // Cancel every job known to the system scheduler before rescheduling
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val pendingJobs = SystemJobScheduler.e(context, jobScheduler)
            // A null scheduler result or an empty list skips the loop. Otherwise each JobInfo's id
            // is passed to SystemJobScheduler.c.
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (info in pendingJobs) {
                    SystemJobScheduler.c(jobScheduler, (info as JobInfo).id)
                }
            }
            val database = workManager.c
            // This call comes after the job loop and before Schedulers.b, which receives the same
            // database read from workManager.c.
            database.v().n()
            Schedulers.b(workManager.b, database, workManager.e)
            Unit
        }
        3 -> EndpointCore.a(target as EndpointCore)
        4 -> DelegatingEndpoint.b(target as DelegatingEndpoint)
        5 -> DelegatingRemoteAction.a(target as DelegatingRemoteAction)
        // Builds a new callback object bound to the DrawablePainter on every invoke.
        6 -> `DrawablePainter$callback$2$1`(target as DrawablePainter)
        // Each call returns a fresh iterator positioned at the first element.
        7 -> (target as Array<*>).iterator()
        8 -> (target as List<*>).iterator()
        // Returns target unchanged, including null.
        9 -> target
        // Each invoke posts a distinct SingleUseEvent to logoutEvent.
        10 -> {
            (target as ClearAppDataAndLogout).logoutEvent.n(SingleUseEvent(Unit)); Unit
        }
        // The result is cast to DiscipleApplication.Dependencies, so an object of any other type
        // throws ClassCastException here.
        11 -> EntryPoints.a(
            DiscipleApplication.Dependencies::class.java,
            target as DiscipleApplication
        ) as DiscipleApplication.Dependencies
        12 -> (target as Function0<*>).invokeCallback()
        13 -> DeletePageDialogs.applyViewModelFactory(target as DeletePageDialogs)
        14 -> SendBatchEventsRxWorker.resolveDependencies(target as SendBatchEventsRxWorker)
        15 -> CommentInputPresenter.provideValue(target as CommentInputPresenter)
        16 -> DeepLinkHandler.provideValue(target as DeepLinkHandler)
        17 -> EventListAdapter.provideValue(target as EventListAdapter)
        18 -> EventListFragment.provideValue(target as EventListFragment)
        19 -> EventListViewModel.provideValue(target as EventListViewModel)
        20 -> EventsViewModel.provideValue(target as EventsViewModel)
        21 -> ArchiveFolderFragment.invokeInflateBookmarkBinding(target as ArchiveFolderFragment)
        // Here target is the adapter and not a FolderFeedPresenter.
        22 -> FolderFeedPresenter.resetAdapterStatic(target as UiFolderEntityAdapter)
        23 -> GiphyActivity.provideValue(target as GiphyActivity)
        24 -> GiphyViewModel.trendingAction(target as GiphyViewModel)
        25 -> {
            // Inflates the layout without a parent and then looks up its three required children
            // in order. Each lookup is tried only if the previous one succeeded.
            val view = (target as MainActivity).layoutInflater
                .inflate(R.layout.activity_main_bottom_nav, null, false)
            // Id of the first required child that could not be found
            var missingId = R.id.bottom_container
            var binding: ActivityMainBottomNavBinding? = null
            // missingId moves forward before each lookup. If bottom_container and bottom_nav_view
            // exist but nav_host_fragment does not, it holds nav_host_fragment and the exception
            // names that id.
            if (ViewBindings.a(R.id.bottom_container, view) as FrameLayout? != null) {
                missingId = R.id.bottom_nav_view
                if (ViewBindings.a(R.id.bottom_nav_view, view) as BottomNavigationView? != null) {
                    missingId = R.id.nav_host_fragment
                    val navHostFragment = ViewBindings.a(R.id.nav_host_fragment, view) as FragmentContainerView?
                    if (navHostFragment != null) {
                        // The root view is cast to ConstraintLayout, and only the nav host child
                        // is handed to the binding.
                        binding = ActivityMainBottomNavBinding(view as ConstraintLayout, navHostFragment)
                    }
                }
            }
            // Returns the binding when all three children were found; otherwise it throws with the
            // resource name of the first missing id.
            binding ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
            )
        }
        // Posts a deep-link event whose two fields are both null.
        26 -> {
            (target as MainViewModel).deepLinkNavEvents.n(MainViewModel.DeepLinkNavEvent(null, null)); Unit
        }
        27 -> BuyInAppProductViewModel.provideValue(target as BuyInAppProductViewModel)
        28 -> CourseDetailsPageFragment.provideValue(target as CourseDetailsPageFragment)
        else -> CourseDetailsViewModel.provideValue(target as CourseDetailsViewModel)
    }
}
