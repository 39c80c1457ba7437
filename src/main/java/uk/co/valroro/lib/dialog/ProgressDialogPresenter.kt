/*
 * Inflates the progress layout and renders each ProgressDialogState into its text view and
 * progress bar. When a state is complete, render starts a 200 ms RxJava timer whose success posts
 * Unit to dismissedLiveData. ProgressAlertDialog observes that signal to close itself. The
 * presenter also observes its owner's lifecycle and disposes the pending timer on ON_DESTROY.
 */
package uk.co.valroro.lib.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.valroro.feature.upload.domain.DispatchFunction1

internal class ProgressDialogPresenter private constructor(
    val view: View
) : LifecycleEventObserver {

    private val messageView: TextView = view.findViewById(R.id.m)
    private val progressBar: ProgressBar = view.findViewById(R.id.l)

    /**
     * Starts as an already-disposed placeholder, so ON_DESTROY can dispose it even if no timer was
     * ever scheduled.
     */
    private var dismissDisposable: Disposable = Disposables.disposed()

    val dismissedLiveData = MutableLiveData<Unit>()

    private fun scheduleDismiss() {
        // Single.timer runs on RxJava's computation scheduler by default, hence postValue in
        // onDismissTick. Only the most recent timer is kept here for disposal.
        dismissDisposable = Single.timer(200, TimeUnit.MILLISECONDS)
            .subscribeBy(DispatchFunction1(17) as (Throwable) -> Unit, { onDismissTick(this, it) })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismissDisposable.dispose()
        }
    }

    fun render(state: ProgressDialogState) {
        messageView.text = state.text

        progressBar.setProgress(state.percentage, true)

        // Each complete render schedules its own timer, so two complete states in a row post two
        // signals.
        if (state.isComplete) {
            scheduleDismiss()
        }
    }

    companion object {

        @SuppressLint("InflateParams")
        fun create(context: Context, viewOwner: LifecycleOwner): ProgressDialogPresenter {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.g, null)
            return ProgressDialogPresenter(view)
                .also { viewOwner.lifecycle.addObserver(it) }
        }

        @JvmStatic
        fun onDismissTick(presenter: ProgressDialogPresenter, @Suppress("UNUSED_PARAMETER") dummy: Long?) {
            presenter.dismissedLiveData.postValue(Unit)
        }

        @JvmStatic
        fun onProgressError(it: Throwable) {
            Timber.e(it, "Failed to dismiss dialog after ${200} millis")
        }
    }
}
