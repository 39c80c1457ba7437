/*
 * Runs the analytics batch send as a WorkManager background job. The worker gets SendBatchEvents
 * through a Hilt entry point on the application context, runs it, and turns completion into
 * success and any error into failure. Factory schedules one delayed, network-bound request under
 * the fixed unique name "BATCH_SEND_EVENTS".
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

public class SendBatchEventsRxWorker(
    private val context: Context,
    workParams: WorkerParameters
) : RxWorker(context, workParams) {

    /**
     * Held as a lambda so tests can replace how dependencies are found; by default they are looked
     * up again on each createWork call.
     */
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    public var dependencies: () -> Dependencies = { resolveDependencies(this) }

    /**
     * A chunk the server failed with 500 completes inside SendBatchEvents, so it never reaches
     * onErrorReturn here and the run still counts as success.
     */
    override fun createWork(): Single<Result> {
        Timber.v("BATCH_SEND_EVENTS started")
        return dependencies().sendBatchEvents
            .invoke()
            .andThen(Single.just(Result.success()))
            .onErrorReturn { throwable ->
                Timber.w(throwable, "Failed to sync events to analytics")
                // The output data carries the error's class and message, for example
                // "type=IOException message=timeout", for whoever reads the work result.
                Result.failure(
                    workDataOf("reason" to "type=${throwable::class.java.simpleName} message=${throwable.message}")
                )
            }
    }

    public companion object {
        /** The worker's dependencies, from the application's component (SwitchFunction0 14). */
        @JvmStatic
        public fun resolveDependencies(worker: SendBatchEventsRxWorker): Dependencies =
            EntryPoints.get(worker.context.applicationContext, Dependencies::class.java)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface Dependencies {
        public val sendBatchEvents: SendBatchEvents
    }

    public class Factory(private val workManager: WorkManager) {

        @Inject
        public constructor(application: Application) :
            this(WorkManager.getInstance(application))

        public fun enqueueUniqueWork() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The request waits 15 seconds from enqueue and runs only once a network connection is
            // available.
            val work = OneTimeWorkRequestBuilder<SendBatchEventsRxWorker>()
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0, TimeUnit.MILLISECONDS)
                .build()

            // Cancelling and then enqueuing with REPLACE leaves only the new request under this
            // name, so repeated calls push the start back by another 15 seconds.
            workManager.cancelUniqueWork("BATCH_SEND_EVENTS")
            workManager.enqueueUniqueWork(
                "BATCH_SEND_EVENTS",
                ExistingWorkPolicy.REPLACE,
                work
            )
            Timber.v("enqueueUniqueWork(BATCH_SEND_EVENTS, $work)")
        }

        private companion object {
            @Deprecated(
                message = "This name is only used internally",
                level = DeprecationLevel.WARNING
            )
            public const val BATCH_SEND_EVENTS = "BATCH_SEND_EVENTS"
        }
    }
}
