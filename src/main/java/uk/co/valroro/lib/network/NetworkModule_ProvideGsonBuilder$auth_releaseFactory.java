/*
 * Exposes the GsonBuilder made by NetworkModule.INSTANCE to Dagger. The factory takes no inputs,
 * so create returns one shared instance from InstanceHolder and get simply delegates to
 * provideGsonBuilder.
 */
package uk.co.valroro.lib.network;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideGsonBuilder$auth_releaseFactory implements Factory<GsonBuilder> {
  @Override
  public GsonBuilder get() {
    return provideGsonBuilder();
  }

  public static NetworkModule_ProvideGsonBuilder$auth_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonBuilder provideGsonBuilder() {
    // The module is asked on every call, so whether callers share one builder is decided by
    // provideGsonBuilder$auth_release and not by this factory.
    GsonBuilder gsonBuilder = NetworkModule.INSTANCE.provideGsonBuilder$auth_release();
    Preconditions.checkNotNullFromProvides(gsonBuilder);
    return gsonBuilder;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideGsonBuilder$auth_releaseFactory INSTANCE = new NetworkModule_ProvideGsonBuilder$auth_releaseFactory();

    private InstanceHolder() {
    }
  }
}
