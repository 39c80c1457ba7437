/*
 * Extension helpers that turn an observable factory into a source that caches its latest value in
 * memory, and that later clear that cache.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

/**
 * Clears the cached value if this source was created by [cacheInMemory].
 */
fun <T : Any> (() -> Observable<T>).clearInMemoryCache() {
    (this as? ObservableInMemoryCache<*>)?.invalidate()
}

/**
 * Wraps the source so that the last emitted value is served from memory until invalidated.
 */
fun <T : Any> (() -> Observable<T>).cacheInMemory(): () -> Observable<T> {
    val memoryCache = AtomicReference<T?>()
    return ObservableCacheInMemory(
        reference = memoryCache,
        observable = invoke()
            .doOnNext { cacheValue(memoryCache, it) }
    )
}

/** Stores the emitted value as the cached one (DeleteAccountDispatchFunction 10). */
@Suppress("UNCHECKED_CAST")
fun cacheValue(reference: AtomicReference<*>, value: Any?) {
    (reference as AtomicReference<Any?>).set(value)
}
