/*
 * Dagger factory that builds MembersDirectoryVM from five providers: the members repository,
 * filters data source, CreateConversation, list item factory and search parameter factory. get
 * reads each provider once and passes the values to newInstance, which calls the view model
 * constructor. No instance is kept, so each get returns a new view model.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.domain.CreateConversation;
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryVM_Factory implements Factory<MembersDirectoryVM> {
    private final Provider<CreateConversation> createConversationProvider;
    private final Provider<FiltersDataSource> filtersDataSourceProvider;
    private final Provider<MemberDirectoryListItem.Factory> memberDirectoryListItemFactoryProvider;
    private final Provider<MembersRepository> membersRepositoryProvider;
    private final Provider<MembersSearchParamFactory> membersSearchParamFactoryProvider;

    /**
     * The parameter order is what newInstance and the view model constructor expect: repository,
     * filters data source, CreateConversation, item factory, search parameter factory. Field
     * declaration order does not matter.
     */
    public MembersDirectoryVM_Factory(Provider<MembersRepository> provider, Provider<FiltersDataSource> provider2, Provider<CreateConversation> provider3, Provider<MemberDirectoryListItem.Factory> provider4, Provider<MembersSearchParamFactory> provider5) {
        this.membersRepositoryProvider = provider;
        this.filtersDataSourceProvider = provider2;
        this.createConversationProvider = provider3;
        this.memberDirectoryListItemFactoryProvider = provider4;
        this.membersSearchParamFactoryProvider = provider5;
    }

    public static MembersDirectoryVM_Factory create(Provider<MembersRepository> provider, Provider<FiltersDataSource> provider2, Provider<CreateConversation> provider3, Provider<MemberDirectoryListItem.Factory> provider4, Provider<MembersSearchParamFactory> provider5) {
        return new MembersDirectoryVM_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static MembersDirectoryVM_Factory createWithJavaxProviders(javax.inject.Provider<MembersRepository> provider, javax.inject.Provider<FiltersDataSource> provider2, javax.inject.Provider<CreateConversation> provider3, javax.inject.Provider<MemberDirectoryListItem.Factory> provider4, javax.inject.Provider<MembersSearchParamFactory> provider5) {
        // Adapts each javax provider to a Dagger provider and keeps the same parameter order as
        // create.
        return new MembersDirectoryVM_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5));
    }

    /**
     * Usable on its own to build a view model from values that are already resolved, without any
     * providers.
     */
    public static MembersDirectoryVM newInstance(MembersRepository membersRepository, FiltersDataSource filtersDataSource, CreateConversation createConversation, MemberDirectoryListItem.Factory factory, MembersSearchParamFactory membersSearchParamFactory) {
        return new MembersDirectoryVM(membersRepository, filtersDataSource, createConversation, factory, membersSearchParamFactory);
    }

    @Override // javax.inject.Provider
    public MembersDirectoryVM get() {
        // The providers are read in constructor-argument order, and a provider that throws stops
        // the view model from being built.
        return newInstance(this.membersRepositoryProvider.get(), this.filtersDataSourceProvider.get(), this.createConversationProvider.get(), this.memberDirectoryListItemFactoryProvider.get(), this.membersSearchParamFactoryProvider.get());
    }
}
