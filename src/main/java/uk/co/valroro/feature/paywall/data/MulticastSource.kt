package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import java.util.concurrent.TimeUnit

/** Shares one run of this source among the callers within each [timeout] window. */
internal fun <T> (() -> Single<T>).multicastOperation(timeout: Long, timeUnit: TimeUnit): () -> Single<T> =
    MulticastOperation(this, timeout, timeUnit)

/** A source that DelegatingFunction (music) 9 and 10 flat-map through; nothing implements it (no body exists). */
interface MulticastSource : (Any?) -> Any?
