/*
 * Supplies IcCompanionAppImpl objects through one shared factory object. get() simply calls
 * newInstance(), so every request builds a new IcCompanionAppImpl and nothing is cached here.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IcCompanionAppImpl_Factory implements Factory<IcCompanionAppImpl> {
    @Override
    public IcCompanionAppImpl get() {
        return newInstance();
    }

    public static IcCompanionAppImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IcCompanionAppImpl newInstance() {
        return new IcCompanionAppImpl();
    }

    /**
     * INSTANCE is created once, when create() first touches this holder class, and JVM class
     * initialisation makes that one-time creation thread-safe.
     */
    public static final class InstanceHolder {
        static final IcCompanionAppImpl_Factory INSTANCE = new IcCompanionAppImpl_Factory();

        private InstanceHolder() {
        }
    }
}
