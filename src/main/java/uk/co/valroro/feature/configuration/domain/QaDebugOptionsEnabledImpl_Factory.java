/*
 * Supplies QaDebugOptionsEnabledImpl objects through one shared factory object. get() simply calls
 * newInstance(), so every request builds a new QaDebugOptionsEnabledImpl and nothing is cached
 * here.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QaDebugOptionsEnabledImpl_Factory implements Factory<QaDebugOptionsEnabledImpl> {
    @Override
    public QaDebugOptionsEnabledImpl get() {
        return newInstance();
    }

    public static QaDebugOptionsEnabledImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static QaDebugOptionsEnabledImpl newInstance() {
        return new QaDebugOptionsEnabledImpl();
    }

    /**
     * INSTANCE is created once, when create() first touches this holder class, and JVM class
     * initialisation makes that one-time creation thread-safe.
     */
    public static final class InstanceHolder {
        static final QaDebugOptionsEnabledImpl_Factory INSTANCE = new QaDebugOptionsEnabledImpl_Factory();

        private InstanceHolder() {
        }
    }
}
