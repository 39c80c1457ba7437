/*
 * Loads the page shown on the delete-account screen and runs account deletion, publishing both
 * outcomes as LiveData of Result. loadPaywall turns a Paywall into a DeleteAccountPage through
 * deleteAccountPageFactory and stores success or failure in page. deleteAccount runs the
 * DeleteAccount action and publishes its result or error through deleteResult as a SingleUseEvent.
 * All subscriptions share one CompositeDisposable that is cleared with the ViewModel, and each
 * companion helper performs one of these steps: building the page, or logging a failure and
 * writing the matching Result.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

class DeleteAccountViewModel @Inject constructor(
    private val deleteAccountPageFactory: DeleteAccountPageFactory,
    private val getPaywall: GetPaywall,
    private val deleteAccountAction: DeleteAccount
) : ViewModel() {
    /**
     * Collects every subscription from both loading calls so onCleared can end them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds success with the built page or failure with the paywall error; page exposes it
     * read-only.
     */
    private val pageData = MutableLiveData<Result<DeleteAccountPage>>()
    val page: LiveData<Result<DeleteAccountPage>> = pageData

    private val deleteResultEvent = MutableLiveData<SingleUseEvent<Result<DeleteAccountResult>>>()
    val deleteResult: LiveData<SingleUseEvent<Result<DeleteAccountResult>>> = deleteResultEvent

    @Suppress("UNCHECKED_CAST")
    fun loadPaywall() {
        // Each call adds another subscription; an earlier one that is still running is not
        // cancelled.
        disposables.add(
            getPaywall.asSingle()
                .map(DeleteAccountSource(this, 2) as (Paywall) -> DeleteAccountPage)
                .subscribeBy(
                    onError = DeleteAccountSource(this, 3) as (Throwable) -> Unit,
                    onSuccess = DeleteAccountSource(this, 4) as (DeleteAccountPage) -> Unit,
                )
        )
    }

    override fun onCleared() {
        // clear() disposes the held subscriptions but leaves the container usable for later adds.
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun deleteAccount(reason: Boolean) {
        // reason goes to the DeleteAccount action unchanged; the outcome arrives through
        // deleteResult, not as a return value.
        disposables.add(
            deleteAccountAction(reason)
                .subscribeBy(
                    onError = DeleteAccountSource(this, 0) as (Throwable) -> Unit,
                    onSuccess = DeleteAccountSource(this, 1) as (DeleteAccountResult) -> Unit,
                )
        )
    }

    companion object {
        @JvmStatic
        fun onPaywallLoaded(model: DeleteAccountViewModel, paywall: Paywall): DeleteAccountPage =
            model.deleteAccountPageFactory.create(paywall)

        /**
         * Setting value directly requires the main thread under LiveData's rules.
         */
        @JvmStatic
        fun onPaywallError(model: DeleteAccountViewModel, throwable: Throwable): Any {
            Timber.e(throwable, "Failed to load paywall data")
            model.pageData.value = Result.failure(throwable)
            return Unit
        }

        @JvmStatic
        fun onPageLoaded(model: DeleteAccountViewModel, page: DeleteAccountPage): Any {
            model.pageData.value = Result.success(page)
            return Unit
        }

        /**
         * Failures are logged and then delivered through deleteResult as a failed Result, so
         * observers see errors and results on one stream.
         */
        @JvmStatic
        fun onDeleteError(model: DeleteAccountViewModel, throwable: Throwable): Any {
            Timber.e(throwable, "Failed to delete account")
            model.deleteResultEvent.postEvent(Result.failure(throwable))
            return Unit
        }

        @JvmStatic
        fun onDeleteResult(model: DeleteAccountViewModel, deleteAccountResult: DeleteAccountResult): Any {
            model.deleteResultEvent.postEvent(Result.success(deleteAccountResult))
            return Unit
        }

        // Hands out instances from the injected provider
        fun createFactory(viewModelProvider: Provider<DeleteAccountViewModel>): ViewModelProvider.Factory {
            // modelClass is ignored and the cast is unchecked, so this factory only fits requests
            // for DeleteAccountViewModel.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            }
        }
    }
}
