package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import uk.co.valroro.lib.pagination.domain.Page

/**
 * A list of groups loaded once and then served from memory to every subscriber; [clear] forgets
 * it (on sign-out), so the next subscriber loads it again. A failed load is not kept.
 */
class GroupsStream(private val load: () -> Single<Page<Group>>) : Observable<Page<Group>>() {

    private val cached = AtomicReference<Single<Page<Group>>?>()

    override fun subscribeActual(observer: Observer<in Page<Group>>) {
        val single = cached.get() ?: load().cache().also { fresh ->
            if (!cached.compareAndSet(null, fresh)) return subscribeActual(observer)
        }
        single.doOnError { cached.compareAndSet(single, null) }
            .toObservable()
            .subscribe(observer)
    }

    fun clear() {
        cached.set(null)
    }
}

/** All groups of the community. */
fun interface ObserveGroups {
    operator fun invoke(): GroupsStream
}

/** The groups the signed-in account may join. */
fun interface ObserveAvailableGroups {
    operator fun invoke(): GroupsStream
}

/** The groups the signed-in account belongs to. */
fun interface ObserveAccountGroups {
    operator fun invoke(): GroupsStream
}
