/*
 * Checks that cacheInMemory wraps a source function so repeated calls reuse the first value. After
 * clearInMemoryCache, the next call runs the source again.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class InMemoryCacheTest {
    @Test
    fun servesTheLastValueUntilCleared() {
        var requests = 0
        // The counter rises only when the source is actually subscribed, so it shows how many real
        // requests were made.
        val source: () -> Observable<Int> = { Observable.fromCallable { ++requests } }
        val cached = source.cacheInMemory()

        assertEquals(1, cached().blockingFirst())
        assertEquals(1, cached().blockingFirst())
        assertEquals(1, requests)

        cached.clearInMemoryCache()
        assertEquals(2, cached().blockingFirst())
        assertEquals(2, requests)
    }
}
