/*
 * Loads the filter fields once, when the view model is created, and exposes them as LiveData. The
 * chosen values are not held here: they are read from and written to FiltersDataSource on each
 * call. A failed load is passed through IntBoundFunction(5) and wrapped in a SingleUseEvent, so it
 * is handled once.
 */
package uk.co.valroro.feature.member.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import timber.log.Timber
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/** The filters screen: the filters offered; each change of a choice goes to the shared [FiltersDataSource]. */
@HiltViewModel
class FiltersActivityVM @Inject constructor(private val dataSource: FiltersDataSource) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableFilters = MutableLiveData<FilterSource>()
    val filters: LiveData<FilterSource> = mutableFilters

    private val mutableError = MutableLiveData<SingleUseEvent<Throwable>>()
    val error: LiveData<SingleUseEvent<Throwable>> = mutableError

    init {
        // If the screen stays open, the load is not retried on failure.
        dataSource.loadFilters()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { mutableFilters.value = it }, onError = { mutableError.value = SingleUseEvent(IntBoundFunction(5).invoke(it) as Throwable) })
            .addTo(disposables)
    }

    /**
     * A key with nothing stored gives an empty list, which means the filter is off.
     */
    fun valuesOf(key: String): List<String> = dataSource.currentValues()[key].orEmpty()

    fun setValues(key: String, values: List<String>) = dataSource.setValues(key, values)

    fun clear() = dataSource.clear()

    override fun onCleared() {
        // dispose, unlike clear, leaves the container unusable, which is acceptable because the
        // view model is finished at this point.
        disposables.dispose()
    }

    companion object {
        /** A failed load of the filters, logged, then shown (IntBoundFunction 5). */
        @JvmStatic
        fun onFiltersError(error: Throwable): Throwable {
            // Logs with Timber and returns the same throwable unchanged.
            Timber.e(error, "Member search filters failed")
            return error
        }
    }
}
