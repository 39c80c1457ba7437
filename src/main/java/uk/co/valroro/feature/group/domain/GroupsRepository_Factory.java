/*
 * Builds GroupsRepository instances for Dagger from three providers held since construction. Each
 * get() call makes a new repository. It resolves the converter and the mapper at that moment but
 * hands over the Retrofit provider itself, so the repository, not this factory, decides when
 * Retrofit is obtained. The static create and createWithJavaxProviders methods are the two ways to
 * build the factory, and newInstance is the shared constructor path.
 */
package uk.co.valroro.feature.group.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.group.data.GroupMembershipConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupsRepository_Factory implements Factory<GroupsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GroupMembershipConverter> groupMembershipConverterProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public GroupsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GroupMembershipConverter> groupMembershipConverterProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.groupMembershipConverterProvider = groupMembershipConverterProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public GroupsRepository get() {
    // Nothing is cached here: two get() calls yield two repositories and call each of the two
    // resolved providers twice.
    return newInstance(retrofitProvider, groupMembershipConverterProvider.get(), friendMapperProvider.get());
  }

  public static GroupsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GroupMembershipConverter> groupMembershipConverterProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new GroupsRepository_Factory(retrofitProvider, groupMembershipConverterProvider, friendMapperProvider);
  }

  public static GroupsRepository_Factory createWithJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<GroupMembershipConverter> groupMembershipConverterProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider, so both entry points end in
    // the same constructor with the same field types.
    return new GroupsRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(groupMembershipConverterProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  public static GroupsRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GroupMembershipConverter groupMembershipConverter, FriendMapper friendMapper) {
    return new GroupsRepository(retrofitProvider, groupMembershipConverter, friendMapper);
  }
}
