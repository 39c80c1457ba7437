/*
 * Fills four fields of an existing MembersDirectoryFragment: the error mapper, account repository,
 * filters data source and navigation handler. A Dagger component builds an instance through create
 * or createWithJavaxProviders, then calls injectMembers on each fragment. Each field value is
 * fetched from its provider at injection time. The static inject methods can also set one field at
 * a time without building an injector.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryFragment_MembersInjector implements MembersInjector<MembersDirectoryFragment> {
    /**
     * Fields are declared in alphabetical order, but the constructor takes them in a different
     * order, shown below.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<FiltersDataSource> filtersDataSourceProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * The parameter order is error mapper, account repository, filters data source, navigation
     * handler. Passing providers in any other order fails to compile only if the types differ, and
     * here they all do.
     */
    public MembersDirectoryFragment_MembersInjector(Provider<ErrorMapper> provider, Provider<AccountRepository> provider2, Provider<FiltersDataSource> provider3, Provider<INavigationHandler> provider4) {
        this.errorMapperProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.filtersDataSourceProvider = provider3;
        this.navigationHandlerProvider = provider4;
    }

    public static MembersInjector<MembersDirectoryFragment> create(Provider<ErrorMapper> provider, Provider<AccountRepository> provider2, Provider<FiltersDataSource> provider3, Provider<INavigationHandler> provider4) {
        return new MembersDirectoryFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Each javax provider is adapted with Providers.asDaggerProvider, so both entry points end up
     * with the same kind of fields.
     */
    public static MembersInjector<MembersDirectoryFragment> createWithJavaxProviders(javax.inject.Provider<ErrorMapper> provider, javax.inject.Provider<AccountRepository> provider2, javax.inject.Provider<FiltersDataSource> provider3, javax.inject.Provider<INavigationHandler> provider4) {
        return new MembersDirectoryFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    /**
     * Untyped entry point; any object that is not a MembersDirectoryFragment makes the cast throw
     * ClassCastException.
     */
    public void injectObject(Object instance) {
        injectMembers((MembersDirectoryFragment) instance);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MembersDirectoryFragment membersDirectoryFragment) {
        // Every call asks each provider for a value again, so an unscoped binding hands each
        // fragment its own new object. Fields are set in this fixed order: error mapper, account
        // repository, filters data source, navigation handler.
        injectErrorMapper(membersDirectoryFragment, this.errorMapperProvider.get());
        injectAccountRepository(membersDirectoryFragment, this.accountRepositoryProvider.get());
        injectFiltersDataSource(membersDirectoryFragment, this.filtersDataSourceProvider.get());
        injectNavigationHandler(membersDirectoryFragment, this.navigationHandlerProvider.get());
    }

    /**
     * The annotation records which fragment field the setter writes. The setter assigns the field
     * directly, so that field must be visible from this package.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.accountRepository")
    public static void injectAccountRepository(MembersDirectoryFragment membersDirectoryFragment, AccountRepository accountRepository) {
        membersDirectoryFragment.accountRepository = accountRepository;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.errorMapper")
    public static void injectErrorMapper(MembersDirectoryFragment membersDirectoryFragment, ErrorMapper errorMapper) {
        membersDirectoryFragment.errorMapper = errorMapper;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.filtersDataSource")
    public static void injectFiltersDataSource(MembersDirectoryFragment membersDirectoryFragment, FiltersDataSource filtersDataSource) {
        // Assigns the value as given, with no null check.
        membersDirectoryFragment.filtersDataSource = filtersDataSource;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.navigationHandler")
    public static void injectNavigationHandler(MembersDirectoryFragment membersDirectoryFragment, INavigationHandler iNavigationHandler) {
        membersDirectoryFragment.navigationHandler = iNavigationHandler;
    }
}
