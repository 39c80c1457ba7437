/*
 * Builds GroupMembershipConverter objects for a Dagger graph. Each get() resolves a GroupMapper
 * and a FriendMapper from the stored providers and passes them to the converter's constructor
 * through newGroupMembershipConverter.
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
public final class GroupMembershipConverter_Factory implements Factory<GroupMembershipConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public GroupMembershipConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public GroupMembershipConverter get() {
    // GroupMapper is resolved before FriendMapper, following argument order. Each call constructs
    // a new converter.
    return newGroupMembershipConverter(groupMapperProvider.get(), friendMapperProvider.get());
  }

  public static GroupMembershipConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new GroupMembershipConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  public static GroupMembershipConverter_Factory createProvider(
      javax.inject.Provider<GroupMapper> groupMapperProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider) {
    // Adapts both javax.inject providers to Dagger's Provider type.
    return new GroupMembershipConverter_Factory(Providers.asDaggerProvider(groupMapperProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  /**
   * Static entry point that calls the constructor directly, so callers can build a converter
   * without a factory instance. No null check is needed on a constructor result.
   */
  public static GroupMembershipConverter newGroupMembershipConverter(GroupMapper groupMapper,
      FriendMapper friendMapper) {
    return new GroupMembershipConverter(groupMapper, friendMapper);
  }
}
