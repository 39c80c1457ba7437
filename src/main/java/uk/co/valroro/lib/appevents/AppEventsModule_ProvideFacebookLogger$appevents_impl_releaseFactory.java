/*
 * Builds the AppEvents logger by passing the Application from applicationProvider to the provide
 * method of AppEventsModule. get keeps no instance of its own, so every call fetches the
 * Application and calls the module again. create and createFromJavax differ only in the provider
 * type they accept.
 */
package uk.co.valroro.lib.appevents;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory implements Factory<AppEvents> {
  private final Provider<Application> applicationProvider;

  public AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEvents get() {
    return provideFacebookLogger(applicationProvider.get());
  }

  public static AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory(applicationProvider);
  }

  /**
   * Wraps a javax.inject provider so callers holding either Provider type end up with the same
   * kind of factory.
   */
  public static AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static AppEvents provideFacebookLogger(Application application) {
    AppEvents instance = AppEventsModule.INSTANCE.provideFacebookLogger(application);
    // Throws NullPointerException if the module method returns null, so get never returns null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
