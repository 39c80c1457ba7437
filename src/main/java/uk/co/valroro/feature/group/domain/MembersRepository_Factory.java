/*
 * Builds MembersRepository instances for Dagger from five providers captured at construction. On
 * each get(), four dependencies are resolved right away and passed as objects. The Retrofit
 * provider is passed unresolved, which leaves the repository to fetch Retrofit when it needs it.
 * create wraps the constructor for callers holding Dagger providers, createWithJavaxProviders
 * adapts javax.inject providers first, and newInstance is the one place the repository is built.
 */
package uk.co.valroro.feature.group.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.group.data.MembersConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersRepository_Factory implements Factory<MembersRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<MembersConverter> membersConverterProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private final Provider<DiscipleEventBus> eventBusProvider;

  public MembersRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<MembersConverter> membersConverterProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<DiscipleEventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.membersConverterProvider = membersConverterProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MembersRepository get() {
    // Arguments are resolved left to right: observeAccountGroups, membersConverter, friendMapper,
    // then eventBus. If any provider throws, no repository is built and the later providers are
    // not called. A new MembersRepository comes back on every call.
    return newInstance(retrofitProvider, observeAccountGroupsProvider.get(), membersConverterProvider.get(), friendMapperProvider.get(), eventBusProvider.get());
  }

  public static MembersRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<MembersConverter> membersConverterProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<DiscipleEventBus> eventBusProvider) {
    return new MembersRepository_Factory(retrofitProvider, observeAccountGroupsProvider, membersConverterProvider, friendMapperProvider, eventBusProvider);
  }

  public static MembersRepository_Factory createWithJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      javax.inject.Provider<MembersConverter> membersConverterProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider,
      javax.inject.Provider<DiscipleEventBus> eventBusProvider) {
    // Wrapping all five javax providers keeps get() the same whichever factory method was used;
    // the argument order must match the constructor's.
    return new MembersRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(observeAccountGroupsProvider), Providers.asDaggerProvider(membersConverterProvider), Providers.asDaggerProvider(friendMapperProvider), Providers.asDaggerProvider(eventBusProvider));
  }

  /**
   * Takes a javax.inject.Provider for Retrofit. A Dagger Provider fits here because it extends
   * that interface, which is why get() can pass its field straight through.
   */
  public static MembersRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      ObserveAccountGroups observeAccountGroups, MembersConverter membersConverter,
      FriendMapper friendMapper, DiscipleEventBus eventBus) {
    return new MembersRepository(retrofitProvider, observeAccountGroups, membersConverter, friendMapper, eventBus);
  }
}
