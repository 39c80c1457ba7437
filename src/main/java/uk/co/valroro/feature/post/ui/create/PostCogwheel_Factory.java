/*
 * Builds PostCogwheel from the Application that its provider returns at each get(). The static
 * create and createFromJavax produce the factory from either a Dagger or a javax provider, and the
 * javax one is adapted with Providers.asDaggerProvider. newInstance is the constructor path shared
 * by get() and direct callers.
 */
package uk.co.valroro.feature.post.ui.create;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCogwheel_Factory implements Factory<PostCogwheel> {
  private final Provider<Application> applicationProvider;

  public PostCogwheel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PostCogwheel get() {
    // Nothing is cached here, so each call yields a new PostCogwheel built around the Application
    // the provider currently returns.
    return newInstance(applicationProvider.get());
  }

  public static PostCogwheel_Factory create(Provider<Application> applicationProvider) {
    return new PostCogwheel_Factory(applicationProvider);
  }

  public static PostCogwheel_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new PostCogwheel_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static PostCogwheel newInstance(Application application) {
    return new PostCogwheel(application);
  }
}
