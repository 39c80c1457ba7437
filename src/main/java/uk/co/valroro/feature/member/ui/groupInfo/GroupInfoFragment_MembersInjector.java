/*
 * Fills GroupInfoFragment's filtersDataSource and navigationHandler fields from two providers. The
 * static inject methods each write one field directly. injectMembers, which d also reaches, pulls a
 * value from each provider and applies them in that order.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;

@QualifierMetadata
@DaggerGenerated
public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
    private final Provider<FiltersDataSource> filtersDataSourceProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * The first provider feeds filtersDataSource and the second feeds navigationHandler; create
     * and createFromJavaxProviders keep that order.
     */
    public GroupInfoFragment_MembersInjector(Provider<FiltersDataSource> provider, Provider<INavigationHandler> provider2) {
        this.filtersDataSourceProvider = provider;
        this.navigationHandlerProvider = provider2;
    }

    public static MembersInjector<GroupInfoFragment> create(Provider<FiltersDataSource> provider, Provider<INavigationHandler> provider2) {
        return new GroupInfoFragment_MembersInjector(provider, provider2);
    }

    public static MembersInjector<GroupInfoFragment> createFromJavaxProviders(javax.inject.Provider<FiltersDataSource> provider, javax.inject.Provider<INavigationHandler> provider2) {
        // Each javax provider passes through Providers.a, and its result is what the constructor
        // stores.
        return new GroupInfoFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment.filtersDataSource")
    public static void injectFiltersDataSource(GroupInfoFragment groupInfoFragment, FiltersDataSource filtersDataSource) {
        groupInfoFragment.filtersDataSource = filtersDataSource;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment.navigationHandler")
    public static void injectNavigationHandler(GroupInfoFragment groupInfoFragment, INavigationHandler iNavigationHandler) {
        groupInfoFragment.navigationHandler = iNavigationHandler;
    }

    public void injectMembers(GroupInfoFragment groupInfoFragment) {
        // Every injectMembers run calls get() on both providers, so whether the fragment receives a
        // shared or a new object depends on each provider. The fields are assigned directly, so
        // they must be visible from this package.
        injectFiltersDataSource(groupInfoFragment, (FiltersDataSource) this.filtersDataSourceProvider.get());
        injectNavigationHandler(groupInfoFragment, (INavigationHandler) this.navigationHandlerProvider.get());
    }

    public void d(Object obj) {
        // Casts obj to GroupInfoFragment; any other type throws ClassCastException before any
        // field is set.
        injectMembers((GroupInfoFragment) obj);
    }
}
