/*
 * Supplies the tracking interface by asking implProvider for an implementation and passing it to
 * the provide method of AppEventsModule. get and the static provideFacebookTracking both end in
 * that one module call, whose result is checked for null. create and createFromJavax differ only
 * in the provider type they accept.
 */
package uk.co.valroro.lib.appevents;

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
public final class AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory implements Factory<FacebookTracking> {
  private final Provider<FacebookTrackingImpl> implProvider;

  public AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory(
      Provider<FacebookTrackingImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public FacebookTracking get() {
    return provideFacebookTracking(implProvider.get());
  }

  public static AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory create(
      Provider<FacebookTrackingImpl> implProvider) {
    return new AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory(implProvider);
  }

  /**
   * Wraps a javax.inject provider so callers holding either Provider type end up with the same
   * kind of factory.
   */
  public static AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory createFromJavax(
      javax.inject.Provider<FacebookTrackingImpl> implProvider) {
    return new AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory(Providers.asDaggerProvider(implProvider));
  }

  public static FacebookTracking provideFacebookTracking(FacebookTrackingImpl impl) {
    FacebookTracking instance = AppEventsModule.INSTANCE.provideFacebookTracking(impl);
    // Throws NullPointerException if the module method returns null, so get never hands null to a
    // dependant.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
