/*
 * Supplies SubscriptionPlanDtoMapper objects to Dagger through a single shared factory. The mapper
 * takes no arguments, and each get call returns a new instance.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubscriptionPlanDtoMapper_Factory implements Factory<SubscriptionPlanDtoMapper> {
    @Override
    public SubscriptionPlanDtoMapper get() {
        return newInstance();
    }

    public static SubscriptionPlanDtoMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SubscriptionPlanDtoMapper newInstance() {
        return new SubscriptionPlanDtoMapper();
    }

    /**
     * The holder builds the shared factory once, on the first create call, using JVM class
     * initialization for lazy, thread-safe setup.
     */
    public static final class InstanceHolder {
        static final SubscriptionPlanDtoMapper_Factory INSTANCE = new SubscriptionPlanDtoMapper_Factory();

        private InstanceHolder() {
        }
    }
}
