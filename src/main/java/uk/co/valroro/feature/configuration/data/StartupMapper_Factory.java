/*
 * Dagger factory building a StartupMapper from a WalkthroughStepMapper, a type also requested by
 * NetworkGetConfiguration_Factory and the companion configuration factory. get resolves the
 * provider on each call and constructs a new StartupMapper through newInstance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StartupMapper_Factory implements Factory<StartupMapper> {
    private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

    public StartupMapper_Factory(Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
        this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
    }

    @Override
    public StartupMapper get() {
        return newInstance(walkthroughStepMapperProvider.get());
    }

    public static StartupMapper_Factory create(
            Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
        return new StartupMapper_Factory(walkthroughStepMapperProvider);
    }

    /**
     * Wraps the javax provider so the factory always stores a Dagger Provider, whichever entry
     * point was used.
     */
    public static StartupMapper_Factory createFromJavax(
            javax.inject.Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
        return new StartupMapper_Factory(Providers.asDaggerProvider(walkthroughStepMapperProvider));
    }

    public static StartupMapper newInstance(
            WalkthroughStepMapper walkthroughStepMapper) {
        return new StartupMapper(walkthroughStepMapper);
    }
}
