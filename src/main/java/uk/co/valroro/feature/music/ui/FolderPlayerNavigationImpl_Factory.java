/*
 * Builds FolderPlayerNavigationImpl objects for the Dagger graph by taking a
 * FolderPlayerNavigation from the folder player package out of a provider and passing it to the
 * constructor. The graph calls create or createFromJavaxProvider once to get a factory, then calls
 * get() for each request. newInstance is the direct constructor path for when the navigation is
 * already resolved.
 */
package uk.co.valroro.feature.music.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerNavigationImpl_Factory implements Factory<FolderPlayerNavigationImpl> {
    private final Provider<uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation> navigationProvider;

    public FolderPlayerNavigationImpl_Factory(
        Provider<uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation> navigationProvider) {
        this.navigationProvider = navigationProvider;
    }

    @Override
    public FolderPlayerNavigationImpl get() {
        // The provider is queried on every call and nothing is cached here. Whether the wrapped
        // navigation is shared or fresh depends only on how that provider is bound.
        return newInstance(navigationProvider.get());
    }

    public static FolderPlayerNavigationImpl_Factory create(
        Provider<uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation> navigationProvider) {
        return new FolderPlayerNavigationImpl_Factory(navigationProvider);
    }

    public static FolderPlayerNavigationImpl_Factory createFromJavaxProvider(
        javax.inject.Provider<uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation> navigationProvider) {
        return new FolderPlayerNavigationImpl_Factory(Providers.asDaggerProvider(navigationProvider));
    }

    public static FolderPlayerNavigationImpl newInstance(
        uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation navigation) {
        return new FolderPlayerNavigationImpl(navigation);
    }
}
