/*
 * Schedules purchase verification as WorkManager work keyed by the input's label. enqueueOnce
 * builds a one-time request for VerifyPurchaseRxWorker that waits one minute, needs a connected
 * network, carries the input as Data and retries with linear backoff. Because enqueueUniqueWork
 * uses REPLACE, a new request for a label cancels any pending one with the same label. Tests can
 * swap the two factory properties to inspect the builders.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class VerifyPurchaseJobScheduler(
  private val workManager: WorkManager
) : VerifyPurchaseJob {

  /**
   * The injected constructor gets the WorkManager instance from the application. The primary
   * constructor lets a caller supply its own.
   */
  @Inject
  internal constructor(context: Application) : this(WorkManager.getInstance(context))

  @set:RestrictTo(RestrictTo.Scope.TESTS)
  var constraintsFactory: () -> Constraints.Builder = { Constraints.Builder() }

  @set:RestrictTo(RestrictTo.Scope.TESTS)
  var workRequestFactory: (Class<out ListenableWorker>) -> OneTimeWorkRequest.Builder = ::buildWorkRequest

  override fun enqueue(input: VerifyPurchaseJob.Input) {
    workManager.cancelUniqueWork(input.label)
  }

  override fun enqueueOnce(input: VerifyPurchaseJob.Input) {
    // With linear backoff from WorkRequest.MIN_BACKOFF_MILLIS, each retry waits that minimum
    // multiplied by the run attempt count.
    val verifyPurchaseRequest = workRequestFactory(VerifyPurchaseRxWorker::class.java)
        .setInitialDelay(1, TimeUnit.MINUTES)
        .setConstraints(
            constraintsFactory()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .setInputData(input.toData())
        .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
        .build()
    workManager.enqueueUniqueWork(input.label, ExistingWorkPolicy.REPLACE, verifyPurchaseRequest)
  }

  companion object {
    /**
     * This is the default workRequestFactory, and it returns a plain builder for the given worker
     * class.
     */
    @JvmStatic
    fun buildWorkRequest(workerClass: Class<out ListenableWorker>) = OneTimeWorkRequest.Builder(workerClass)
  }
}
