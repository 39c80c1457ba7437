/*
 * Exposes a QaDebugOptionsEnabledImpl as the QaDebugOptionsEnabled interface, whatever the class
 * name suggests. Each get() takes the concrete object from the held provider and passes it to the
 * module's provideQaDebugOptionsEnabled. The module's result goes through Preconditions.b and is
 * then returned.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory implements Factory<QaDebugOptionsEnabled> {
    private final Provider<QaDebugOptionsEnabledImpl> instanceProvider;

    public QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory(
            Provider<QaDebugOptionsEnabledImpl> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public QaDebugOptionsEnabled get() {
        // Every call goes back to instanceProvider, so a new or shared object depends on that
        // provider, not on this factory.
        return provideQaDebugOptionsEnabled(instanceProvider.get());
    }

    public static QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory create(
            Provider<QaDebugOptionsEnabledImpl> instanceProvider) {
        return new QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory(instanceProvider);
    }

    public static QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory createFromJavax(
            javax.inject.Provider<QaDebugOptionsEnabledImpl> instanceProvider) {
        // The javax.inject provider is wrapped with Providers.asDaggerProvider so it fits the
        // Dagger Provider field used by get().
        return new QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory(Providers.asDaggerProvider(instanceProvider));
    }

    /**
     * Static so other code can turn an already-built QaDebugOptionsEnabledImpl into the interface
     * without a factory instance.
     */
    public static QaDebugOptionsEnabled provideQaDebugOptionsEnabled(QaDebugOptionsEnabledImpl instance) {
        QaDebugOptionsEnabled enabled = QaDebugOptionsEnabledImpl.Module.INSTANCE.provideQaDebugOptionsEnabled(instance);
        Preconditions.checkNotNullFromProvides(enabled);
        return enabled;
    }
}
