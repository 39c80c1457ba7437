/*
 * Supplies MembersSearchParamFactory objects, which need no dependencies. get builds a new one
 * through newInstance each time, while create always returns the single lazily initialised factory
 * kept in InstanceHolder.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersSearchParamFactory_Factory implements Factory<MembersSearchParamFactory> {
  @Override
  public MembersSearchParamFactory get() {
    // A new object on every call; nothing here keeps or reuses it.
    return newInstance();
  }

  public static MembersSearchParamFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MembersSearchParamFactory newInstance() {
    return new MembersSearchParamFactory();
  }

  public static final class InstanceHolder {
    static final MembersSearchParamFactory_Factory INSTANCE = new MembersSearchParamFactory_Factory();

    private InstanceHolder() {}
  }
}
