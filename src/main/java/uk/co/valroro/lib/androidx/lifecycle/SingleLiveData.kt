package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda

/**
 * A MutableLiveData that hands each value set to one observer once: a value already delivered is
 * not replayed to an observer that subscribes later.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        super.observe(owner, BoundLambda(29, this, observer) as (T) -> Unit)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        @JvmStatic
        fun <T> dispatchValue(liveData: SingleLiveData<*>, observer: Observer<T>, value: Any?) {
            if (liveData.pending.compareAndSet(true, false)) {
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(value as T)
            }
        }
    }
}
