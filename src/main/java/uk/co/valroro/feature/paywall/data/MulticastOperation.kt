/*
 * Shares runs of a Single-producing operation among its callers. Request ids pushed onto one
 * subject are throttled, each accepted id runs origin, and the outcome, wrapped as a Result, is
 * stored in a replaying subject. invoke reads from that subject and turns a stored failure back
 * into an error. The pipeline is built once in the constructor and stays subscribed, so a request
 * arriving within the timeout of the last accepted one starts no new run.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber
import binding.StringDispatchFunction
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import uk.co.valroro.feature.mention.ui.DispatchFunction
import uk.co.valroro.feature.mention.ui.PostsViewModel
import uk.co.valroro.feature.music.data.DelegatingFunction
import io.reactivex.functions.Function

/**
 * Multicast operations of same type.
 */
internal class MulticastOperation<T>(
	private val origin: () -> Single<T>,
	timeout: Long,
	timeUnit: TimeUnit,
) : () -> Single<T> {

	/**
	 * Every request id passes through here, and each one is logged before throttling.
	 */
	private val requests: PublishSubject<String> = PublishSubject.create()
	/**
	 * A BehaviorSubject replays its last value, so a subscriber arriving after a run gets that
	 * stored Result at once, whether it is a success or a failure.
	 */
	private val results: BehaviorSubject<Result<T>> = BehaviorSubject.create()

	/**
	 * Starts as an already-disposed placeholder so the field is never null, then init replaces it
	 * with the live subscription.
	 */
	private var subscription: Disposable = Disposables.disposed()

	init {
		// throttleFirst passes the first id and drops the others for the timeout window. For
		// example, with 5 seconds, ids at 0s, 2s and 6s give runs at 0s and 6s. switchMapSingle
		// disposes a run still in flight when a newer id passes. Origin failures become Result
		// values, so they do not reach the error steps here.
		subscription = requests
			.doOnNext(::logRequested)
			.throttleFirst(timeout, timeUnit)
			.doOnNext(ConsumerAdapter(PostsFunction(1), 20) as Consumer<Any?>)
			.switchMapSingle { id -> onStringReceived(this, id) }
			.doOnError(ConsumerAdapter(PostsFunction(0), 21) as Consumer<Any?>)
			.onErrorResumeNext { error: Throwable -> onError(this, error) }
			.subscribeBy(onError = { PostsFunction(2).invoke(it) })
	}

	/**
	 * Each subscriber takes one value from results. If a result is already stored, it is received
	 * straight away; otherwise the subscriber waits for the next run to store one. The flatMap
	 * step turns that Result into the returned Single.
	 */
	override fun invoke(): Single<T> {
		Timber.d("Was called $this")

		// Start listening to request for result
		return results
			.doOnSubscribe(ConsumerAdapter(MulticastOperationFunction(this, 0), 18) as Consumer<Any?>)
			.take(1)
			.firstOrError()
			.flatMap(DelegatingFunction(PostsFunction(3), 11) as Function<Result<T>, Single<T>>)
			.doOnError(ConsumerAdapter(PostsFunction(4), 22) as Consumer<Any?>)
	}

	/**
	 * Wraps origin's value or error as a Result, so a failing origin does not end the request
	 * pipeline. The Result is pushed to results before the String mapping, so waiting callers
	 * finish when the run does.
	 */
	private fun executeOperation(id: String): SingleSource<String> = origin()
		.doOnSubscribe(ConsumerAdapter(StringDispatchFunction(id, 15) as (Any?) -> Any?, 15) as Consumer<Any?>)
		.doOnSuccess(ConsumerAdapter(StringDispatchFunction(id, 13) as (Any?) -> Any?, 16) as Consumer<Any?>)
		.doOnError(ConsumerAdapter(StringDispatchFunction(id, 14) as (Any?) -> Any?, 17) as Consumer<Any?>)
		.map { Result.success(it) }
		.onErrorResumeNext { error: Throwable -> Single.just(Result.failure(error)) }
		.doOnSuccess { results.onNext(it) }
		.map(DelegatingFunction(StringDispatchFunction(id, 16), 6) as Function<Result<T>, String>)

	private fun emitRequest() {
		requests.onNext(newRequestId())
	}
	/**
	 * Joins a millisecond timestamp and a random UUID with a space; the UUID keeps ids made in the
	 * same millisecond distinct.
	 */
	private fun newRequestId(): String = "${System.currentTimeMillis()} ${UUID.randomUUID()}"

	private fun logRequested(id: String) {
		Timber.d("Requesting resource id=$id")
	}

	/**
	 * Ignores the error and replaces the failed stream with one fresh id, after which that stream
	 * completes.
	 */
	private fun currentValueOnError(error: Throwable): ObservableSource<String> =
		Observable.just(newRequestId())

	companion object {
		/** The operation's own steps (MulticastOperationFunction): a caller's request, a run, recovery and its outcome. */
		@JvmStatic
		fun onSubscribed(operation: MulticastOperation<*>, subscription: Disposable): Any = operation.emitRequest()

		@JvmStatic
		fun onStringReceived(operation: MulticastOperation<*>, id: String): SingleSource<String> = operation.executeOperation(id)

		@JvmStatic
		fun onError(operation: MulticastOperation<*>, error: Throwable): ObservableSource<String> = operation.currentValueOnError(error)

		// The operation argument is unused; the unchecked cast holds only if result is a Result
		// carrying a T.
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun <T> onResult(operation: MulticastOperation<T>, result: Any?): Single<T> = handleResult(result) as Single<T>

		// The operation's steps that need no operation (PostsFunction 0 to 4).
		@JvmStatic
		fun handleError(error: Throwable): Any {
			// Returns Unit because these helpers are typed to return Any, giving callers a value
			// to ignore.
			Timber.e(error, "Failed processing request")
			return Unit
		}

		@JvmStatic
		fun handleString(id: String): Any {
			Timber.d("Received resource id=$id")
			return Unit
		}

		@JvmStatic
		fun handleFailure(error: Throwable): Any {
			Timber.e(error, "Failed to recover")
			return Unit
		}

		/** A stored [result] (a boxed Result) as a Single: its value, or its failure. */
		@JvmStatic
		fun handleResult(result: Any?): Single<*> =
			(result as Result<*>).fold(
				onSuccess = { Single.just(it) },
				onFailure = { Single.error<Any>(it) },
			)

		@JvmStatic
		fun handleThrowable(error: Throwable): Any {
			Timber.e(error, "Multicasting yields error")
			return Unit
		}

		@JvmStatic
		fun onMulticastSubscribe(id: String, subscription: Disposable) {
			Timber.d("Executing operation for resource id=$id")
		}

		@JvmStatic
		fun onMulticastValue(value: Any?, id: String) {
			Timber.d("Succeed to execute operation for resource id=$id")
		}

		@JvmStatic
		fun onMulticastError(id: String, error: Throwable) {
			Timber.d("Failed to execute operation for resource id=$id")
		}

		/** A run's outcome is keyed by the id of the request that started it. */
		@JvmStatic
		fun onMulticastResult(id: String, result: Result<*>): String = id

		// ConsumerAdapter's steps (15 to 23): each hands the stream's value to its function.
		// 19 and 23 are created by nothing.
		@JvmStatic fun handleStarted(function: StringDispatchFunction, value: Any?) { function.invoke(value) }
		// These only forward, so what each does depends entirely on the function object passed in.
		@JvmStatic fun handleSucceeded(function: StringDispatchFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handleFinished(function: StringDispatchFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handleResult(function: MulticastOperationFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handleFailure(function: DispatchFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handlePostsLoaded(function: PostsFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handlePostsRefreshed(function: PostsFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handlePostsCached(function: PostsFunction, value: Any?) { function.invoke(value) }
		@JvmStatic fun handleResultCached(function: MulticastOperationFunction, value: Any?) { function.invoke(value) }

		// DelegatingFunction (music) 6 to 11: each maps the value through its function; 7 to 10 are created by nothing.
		@JvmStatic fun mapToKey(function: StringDispatchFunction, value: Any?): Any? = function.invoke(value)
		@JvmStatic fun mapToResult(function: PostsViewModel, value: Any?): Any? = function.invoke(value)
		@JvmStatic fun flatMapSingle(function: PostsViewModel, value: Any?): Any? = function.invoke(value)
		@JvmStatic fun flatMapSingleSource(function: MulticastSource, value: Any?): Any? = function.invoke(value)
		@JvmStatic fun flatMapObservable(function: MulticastSource, value: Any?): Any? = function.invoke(value)
		@JvmStatic fun mapToSingle(function: PostsFunction, value: Any?): Any? = function.invoke(value)
	}
}
