/*
 * Supplies ErrorMapper instances to Dagger. The factory holds only a provider of the Application,
 * and on each get call it reads that provider and builds a new ErrorMapper, so no mapper is ever
 * cached here.
 */
package uk.co.valroro.lib.error;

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
public final class ErrorMapper_Factory implements Factory<ErrorMapper> {
  private final Provider<Application> applicationProvider;

  public ErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ErrorMapper get() {
    return newInstance(applicationProvider.get());
  }

  public static ErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new ErrorMapper_Factory(applicationProvider);
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider, so a factory built this way
   * behaves exactly like one made by create.
   */
  public static ErrorMapper_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new ErrorMapper_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static ErrorMapper newInstance(Application application) {
    return new ErrorMapper(application);
  }
}
