/*
 * Tells Dagger which network class answers each purchase-domain interface, so injecting
 * CreatePaymentLock, GetPaymentLock, RemovePaymentLock, ObserveInAppMessage or VerifyPurchase
 * yields the matching implementation.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

@Module
open class PurchaseModule {

    @Provides
    fun provideCreatePaymentLock(impl: NetworkCreatePaymentLock): CreatePaymentLock = impl

    @Provides
    fun provideGetPaymentLock(impl: NetworkGetPaymentLock): GetPaymentLock = impl

    @Provides
    fun provideRemovePaymentLock(impl: NetworkRemovePaymentLock): RemovePaymentLock = impl

    @Provides
    fun provideObserveInAppMessage(impl: NetworkObserveInAppMessage): ObserveInAppMessage = impl

    /**
     * JvmName keeps the JVM method name plain; without it Kotlin would add a module suffix to this
     * internal function's name.
     */
    @Provides
    @JvmName("provideVerifyPurchase")
    internal fun provideVerifyPurchase(impl: VerifyPurchaseNetwork): VerifyPurchase = impl
}
