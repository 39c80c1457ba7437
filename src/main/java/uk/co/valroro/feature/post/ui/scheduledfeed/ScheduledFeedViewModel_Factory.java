/*
 * Builds a ScheduledFeedViewModel from a GetPosts provider and a WallItem.Factory provider. The
 * two static create methods wrap Dagger or javax providers, and newInstance builds directly from
 * ready values. get pulls from both providers on every call, so each call returns a new view
 * model.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ScheduledFeedViewModel_Factory implements Factory<ScheduledFeedViewModel> {
    private final Provider<GetPosts> postsProvider;
    private final Provider<WallItem.Factory> wallItemFactoryProvider;

    public ScheduledFeedViewModel_Factory(Provider<GetPosts> provider, Provider<WallItem.Factory> provider2) {
        this.postsProvider = provider;
        this.wallItemFactoryProvider = provider2;
    }

    public static ScheduledFeedViewModel_Factory create(Provider<GetPosts> provider, Provider<WallItem.Factory> provider2) {
        return new ScheduledFeedViewModel_Factory(provider, provider2);
    }

    public static ScheduledFeedViewModel_Factory createFromJavaxProviders(javax.inject.Provider<GetPosts> provider, javax.inject.Provider<WallItem.Factory> provider2) {
        return new ScheduledFeedViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static ScheduledFeedViewModel newInstance(GetPosts getPosts, WallItem.Factory factory) {
        return new ScheduledFeedViewModel(getPosts, factory);
    }

    @Override
    public ScheduledFeedViewModel get() {
        // Providers are read in constructor order, GetPosts first and then WallItem.Factory, so a
        // provider that fails stops the build before the other is asked.
        return ScheduledFeedViewModel_Factory.newInstance((GetPosts)this.postsProvider.get(), (WallItem.Factory)this.wallItemFactoryProvider.get());
    }
}
