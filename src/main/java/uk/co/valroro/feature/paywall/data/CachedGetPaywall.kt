/*
 * GetPaywall that forwards each call to a delegate built from the network's multicast operation
 * with a five-second argument, and refresh swaps in a newly built delegate.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

@Singleton
class CachedGetPaywall @Inject constructor(
    private val network: GetPaywallNetwork,
) : GetPaywall {
    private val delegate = AtomicReference<GetPaywall>()

    /**
     * The delegate is built in the constructor so invoke has one from the start, and the
     * AtomicReference makes later swaps visible across threads.
     */
    init {
        updateDelegate()
    }

    override fun invoke(): Single<Paywall> = delegate.get().invoke()

    private fun updateDelegate() {
        val function = network
            .multicastOperation(
                5,
                TimeUnit.SECONDS,
            )

        delegate.set(GetPaywall(function))
    }

    override fun refresh() = updateDelegate()
}
