/*
 * A qualifier and module that supply a Boolean tagged @MultiTierMode, and its provider always
 * returns true.
 */
package uk.co.valroro.feature.paywall

import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier annotation class MultiTierMode {

    @dagger.Module
    @InstallIn
    object Module {
        @Provides
        @MultiTierMode
        fun getMultiTierMode(): Boolean = true
    }
}
