/*
 * Backs the edit-profile screen with two streams: state, filled by the load started at
 * construction, and updates, set for each save. The load reads the custom fields together with the
 * member's values on an io thread, and on the main thread wraps them as Fields; onLoadAccountError
 * turns a load failure into a State with only error set. Each save outcome is an OnUpdate whose
 * onComplete points to onUpdateHandled, which empties updates again. Clearing the disposables ends
 * any request still running when the view model goes.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue

/**
 * The edit-profile-fields screen: loads the custom fields with the member's values, and saves the
 * edited values ({"values": {...}}), after which the account is reloaded.
 */
@HiltViewModel
class EditAccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : ViewModel() {

    data class Fields(val customFields: List<CustomUserField>?, val values: List<CustomValue>)

    /**
     * Each load result in the shown handlers sets either fields or error, never both.
     */
    data class State(val fields: Fields? = null, val error: Throwable? = null, val onComplete: (() -> Unit)? = null)

    /** The outcome of a save; onComplete marks it handled, so a new view does not see it again. */
    data class OnUpdate(val isSaved: Boolean? = null, val error: Throwable? = null, val onComplete: (() -> Unit)? = null)

    private val disposables = CompositeDisposable()
    /**
     * Holds no value until the load answers, so an observer receives nothing rather than an empty
     * form.
     */
    private val stateData = MutableLiveData<State>()
    private val updatesData = MutableLiveData<OnUpdate>()

    val state: LiveData<State> = stateData
    val updates: LiveData<OnUpdate> = updatesData

    /**
     * Runs once per view model, so a configuration change reuses the loaded fields instead of
     * loading them again.
     */
    init {
        accountRepository.loadCustomUserFieldsWithValues()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = EditAccountCallback(this, 0) as (Throwable) -> Unit,
                onSuccess = { (fields, values) -> stateData.value = State(fields = Fields(fields, values)) },
            )
            .addTo(disposables)
    }

    /**
     * Calls are not merged: two quick saves send two updates and publish two outcomes.
     */
    fun save(values: JsonObject) {
        accountRepository.updateCustomUserValues(values)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = EditAccountCallback(this, 2) as (Throwable) -> Unit,
                onSuccess = EditAccountCallback(this, 1) as (Account) -> Unit,
            )
            .addTo(disposables)
    }

    /**
     * An empty OnUpdate, with isSaved and error both null, keeps a recreated view from acting
     * again on a save it already handled.
     */
    private fun onUpdateHandled() {
        updatesData.value = OnUpdate()
    }

    override fun onCleared() = disposables.clear()

    companion object {
        @JvmStatic
        fun onLoadAccountError(model: EditAccountViewModel, error: Throwable): Unit? {
            // The failure replaces any loaded fields, because the new State carries only the
            // error.
            model.stateData.value = State(error = error)
            return Unit
        }

        /** The values are saved and the account, reloaded, answers. */
        @JvmStatic
        fun onAccountLoaded(model: EditAccountViewModel, account: Account): Unit? {
            // The Account passed in is not read; only the fact of success is published.
            model.updatesData.value = OnUpdate(isSaved = true, onComplete = model::onUpdateHandled)
            return Unit
        }

        @JvmStatic
        fun onSaveAccountError(model: EditAccountViewModel, error: Throwable): Unit? {
            model.updatesData.value = OnUpdate(error = error, onComplete = model::onUpdateHandled)
            return Unit
        }
    }
}
