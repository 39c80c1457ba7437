/*
 * Builds MembersConverter objects for a Dagger graph from a GroupMapper and a FriendMapper. It
 * takes the same inputs as GroupMembershipConverter_Factory; get() resolves both providers and
 * passes them to the MembersConverter constructor.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersConverter_Factory implements Factory<MembersConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public MembersConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public MembersConverter get() {
    // Provider values are taken fresh each call, and a new MembersConverter is returned every
    // time.
    return newMembersConverter(groupMapperProvider.get(), friendMapperProvider.get());
  }

  public static MembersConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new MembersConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  public static MembersConverter_Factory createProvider(
      javax.inject.Provider<GroupMapper> groupMapperProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider before use.
    return new MembersConverter_Factory(Providers.asDaggerProvider(groupMapperProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  /**
   * Calls the constructor directly; a constructor result cannot be null, so no check follows.
   */
  public static MembersConverter newMembersConverter(GroupMapper groupMapper,
      FriendMapper friendMapper) {
    return new MembersConverter(groupMapper, friendMapper);
  }
}
