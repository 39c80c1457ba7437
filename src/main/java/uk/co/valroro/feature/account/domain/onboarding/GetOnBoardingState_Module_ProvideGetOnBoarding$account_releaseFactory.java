/*
 * Supplies GetOnBoardingState for injection by asking the module's INSTANCE to build one from a
 * NetworkGetOnBoardingState. Each get() takes the network dependency from the held provider and
 * passes it through the static provideGetOnBoarding, which rejects a null result.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory implements Factory<GetOnBoardingState> {
    private final Provider<NetworkGetOnBoardingState> networkProvider;

    public GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(Provider<NetworkGetOnBoardingState> provider) {
        this.networkProvider = provider;
    }

    @Override
    public GetOnBoardingState get() {
        // The network dependency is resolved when get() runs, not at construction, so the scope of
        // its binding decides whether repeated calls share one instance.
        return provideGetOnBoarding(this.networkProvider.get());
    }

    /**
     * Wraps a javax.inject provider in Dagger's Provider type, so callers using either provider
     * API reach the same constructor.
     */
    public static GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory createFromJavax(javax.inject.Provider<NetworkGetOnBoardingState> provider2) {
        return new GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(Providers.asDaggerProvider(provider2));
    }

    public static GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory create(Provider<NetworkGetOnBoardingState> provider2) {
        return new GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(provider2);
    }

    public static GetOnBoardingState provideGetOnBoarding(NetworkGetOnBoardingState network2) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null GetOnBoardingState.
        return (GetOnBoardingState) Preconditions.checkNotNullFromProvides(GetOnBoardingState.Module.INSTANCE.provideGetOnBoarding$account_release(network2));
    }
}
