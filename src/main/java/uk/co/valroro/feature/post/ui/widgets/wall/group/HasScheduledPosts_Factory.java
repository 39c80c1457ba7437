/*
 * Builds HasScheduledPosts for Dagger from a Retrofit instance and an ObserveAccountGroups
 * dependency. The factory keeps one provider per dependency. On each get() it pulls a current
 * value from both providers and passes them to the constructor, so any scoping on those providers
 * decides whether the dependencies are reused. The static create overloads accept either
 * javax.inject or Dagger providers and store Dagger providers in both cases.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HasScheduledPosts_Factory implements Factory<HasScheduledPosts> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

    public HasScheduledPosts_Factory(Provider<Retrofit> retrofitProvider,
            Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
        this.retrofitProvider = retrofitProvider;
        this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    }

    @Override
    public HasScheduledPosts get() {
        // Providers are queried in constructor-argument order, Retrofit first and then
        // ObserveAccountGroups, and a new HasScheduledPosts results every time.
        return newHasScheduledPosts(retrofitProvider.get(), observeAccountGroupsProvider.get());
    }

    public static HasScheduledPosts_Factory create(javax.inject.Provider<Retrofit> retrofitProvider,
            javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
        // Wraps the javax.inject providers so that both overloads end up storing the same provider
        // type.
        return new HasScheduledPosts_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(observeAccountGroupsProvider));
    }

    public static HasScheduledPosts_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
        return new HasScheduledPosts_Factory(retrofitProvider, observeAccountGroupsProvider);
    }

    public static HasScheduledPosts newHasScheduledPosts(Retrofit retrofit,
            ObserveAccountGroups observeAccountGroups) {
        return new HasScheduledPosts(retrofit, observeAccountGroups);
    }
}
