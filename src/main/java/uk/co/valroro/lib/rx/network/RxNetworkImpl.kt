/*
 * Turns Android connectivity callbacks into Rx streams. awaitNetwork is a Completable that waits
 * for internet, and connectivity is an Observable of online changes. The scheduler wrapper runs a
 * Single on the IO scheduler once online and, after an IOException, waits for the network and
 * subscribes again. Each stream registers its own default-network callback and unregisters it on
 * disposal.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import uk.co.valroro.lib.connectivity.Network as Connectivity

class RxNetworkImpl(private val application: Application) : RxNetwork {

    private val connectivity = Connectivity(application)

    override fun awaitNetwork(): Completable = Completable.create { emitter ->
        if (connectivity.isOnline()) {
            // When already online it completes without registering a callback, so there is nothing
            // to unregister.
            emitter.onComplete()
            return@create
        }
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                // Only a capability change that includes INTERNET completes the wait.
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) emitter.onComplete()
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        // Runs on disposal and also after completion, so no listener is left behind.
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }

    override fun connectivity(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)
            // Losing one network need not mean offline, so the state is read again instead of
            // emitting false.
            override fun onLost(network: Network) = emitter.onNext(connectivity.isOnline())
        }
        // The current state is emitted first, so every subscriber gets a value at once. If
        // registering then fires onAvailable with the same value, distinctUntilChanged drops it.
        emitter.onNext(connectivity.isOnline())
        manager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    override fun schedulers(): RxNetwork.Schedulers = object : RxNetwork.Schedulers {
        override fun <T : Any> wrap(single: Single<T>): Single<T> =
            awaitNetwork().andThen(single)
                .retryWhen { errors: Flowable<Throwable> ->
                    var retries = 0L
                    // retries is counted for each subscription to the wrapped Single. The first
                    // three IOExceptions wait for the network and try again, while a fourth, or
                    // any other error, is passed on. E.g. IOException, IOException, then success
                    // emits the value after two waits.
                    errors.concatMap { error ->
                        if (error is IOException && retries++ < MAX_RETRIES) awaitNetwork().andThen(Flowable.just(Unit))
                        else Flowable.error(error)
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    private companion object {
        const val MAX_RETRIES = 3L
    }
}
