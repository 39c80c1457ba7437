/*
 * Builds MembersFragmentVM instances for Dagger from four providers: members repository, friend
 * requests repository, event bus and configuration. The static factories accept either Dagger or
 * javax.inject providers, and get resolves all four on every call and passes them to the view
 * model's constructor.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.MembersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersFragmentVM_Factory implements Factory<MembersFragmentVM> {
    private final Provider<DiscipleEventBus> eventBusProvider;
    private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<MembersRepository> membersRepositoryProvider;

    /**
     * Parameters come in constructor order (members repository, friend requests, event bus,
     * configuration), which differs from the field declaration order; callers must keep to the
     * parameter order.
     */
    public MembersFragmentVM_Factory(Provider<MembersRepository> provider, Provider<FriendRequestsRepository> provider2, Provider<DiscipleEventBus> provider3, Provider<GetConfiguration> provider4) {
        this.membersRepositoryProvider = provider;
        this.friendRequestsRepositoryProvider = provider2;
        this.eventBusProvider = provider3;
        this.configurationProvider = provider4;
    }

    public static MembersFragmentVM_Factory create(Provider<MembersRepository> provider, Provider<FriendRequestsRepository> provider2, Provider<DiscipleEventBus> provider3, Provider<GetConfiguration> provider4) {
        return new MembersFragmentVM_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Adapts standard javax.inject providers to Dagger's provider type so both kinds of graph can
     * build this factory.
     */
    public static MembersFragmentVM_Factory createFromJavaxProviders(javax.inject.Provider<MembersRepository> provider, javax.inject.Provider<FriendRequestsRepository> provider2, javax.inject.Provider<DiscipleEventBus> provider3, javax.inject.Provider<GetConfiguration> provider4) {
        return new MembersFragmentVM_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    /**
     * Bypasses the providers entirely; useful when the dependencies are already in hand.
     */
    public static MembersFragmentVM newInstance(MembersRepository membersRepository, FriendRequestsRepository friendRequestsRepository, DiscipleEventBus discipleEventBus, GetConfiguration getConfiguration) {
        return new MembersFragmentVM(membersRepository, friendRequestsRepository, discipleEventBus, getConfiguration);
    }

    @Override
    public MembersFragmentVM get() {
        // Each call asks every provider afresh and constructs a new view model, so whether
        // dependencies are shared depends only on the providers' scopes.
        return newInstance(this.membersRepositoryProvider.get(), this.friendRequestsRepositoryProvider.get(), this.eventBusProvider.get(), this.configurationProvider.get());
    }
}
