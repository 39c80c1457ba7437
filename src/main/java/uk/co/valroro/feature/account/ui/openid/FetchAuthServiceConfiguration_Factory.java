/*
 * Provides FetchAuthServiceConfiguration, which takes no dependencies. The factory itself is
 * stateless and shared through InstanceHolder, while get() still constructs a new
 * FetchAuthServiceConfiguration on every call.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAuthServiceConfiguration_Factory implements Factory<FetchAuthServiceConfiguration> {
  @Override
  public FetchAuthServiceConfiguration get() {
    return newInstance();
  }

  public static FetchAuthServiceConfiguration_Factory create() {
    // InstanceHolder is only initialised when first touched, and class initialisation runs once,
    // so every caller gets the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static FetchAuthServiceConfiguration newInstance() {
    return new FetchAuthServiceConfiguration();
  }

  public static final class InstanceHolder {
    static final FetchAuthServiceConfiguration_Factory INSTANCE = new FetchAuthServiceConfiguration_Factory();

    private InstanceHolder() {
    }
  }
}
