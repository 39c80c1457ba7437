/*
 * Lets Dagger supply VerifyPurchaseJobScheduler wherever VerifyPurchaseJob is injected.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

@Module
open class VerifyPurchaseJobModule {

    /**
     * The JvmName spells out the suffixed name Kotlin gives this internal function.
     */
    @Provides
    @JvmName("provideVerifyPurchaseJob\$purchase_release")
    internal fun provideVerifyPurchaseJob(scheduler: VerifyPurchaseJobScheduler): VerifyPurchaseJob = scheduler
}
