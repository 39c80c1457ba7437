/*
 * Implementation that always reports QA debug options as disabled. It is bound to the interface in
 * the singleton Hilt component.
 */
package uk.co.valroro.feature.configuration.domain

import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/**
 * Reusable lets Dagger share an instance without promising a strict singleton.
 */
@Reusable
class QaDebugOptionsEnabledImpl @Inject constructor() : QaDebugOptionsEnabled {
    override fun invoke(): Boolean = false

    /**
     * Installing in SingletonComponent makes the binding available app-wide.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun provideQaDebugOptionsEnabled(
            impl: QaDebugOptionsEnabledImpl
        ): QaDebugOptionsEnabled = impl
    }
}
