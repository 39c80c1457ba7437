/*
 * Builds Heptic objects for Dagger from the Application that the held provider yields on each
 * get(). create and createFromJavax wrap either kind of provider into this factory, and the javax
 * one is adapted with Providers.asDaggerProvider. newInstance is the constructor path shared by
 * get() and direct callers.
 */
package uk.co.valroro.feature.post.ui.common;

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
public final class Heptic_Factory implements Factory<Heptic> {
  private final Provider<Application> applicationProvider;

  public Heptic_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Heptic get() {
    // The Application is fetched on every call and never cached in the factory, and each call
    // returns a new Heptic.
    return newInstance(applicationProvider.get());
  }

  public static Heptic_Factory create(Provider<Application> applicationProvider) {
    return new Heptic_Factory(applicationProvider);
  }

  public static Heptic_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new Heptic_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static Heptic newInstance(Application application) {
    return new Heptic(application);
  }
}
