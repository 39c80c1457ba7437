/*
 * Builds CheckRedirectUri objects for Dagger from an Application held behind a Provider. get()
 * resolves the provider and hands the result to newInstance, which calls the constructor. Nothing
 * is stored between calls, so each get() makes a fresh CheckRedirectUri.
 */
package uk.co.valroro.feature.account.ui.openid;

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
public final class CheckRedirectUri_Factory implements Factory<CheckRedirectUri> {
  private final Provider<Application> applicationProvider;

  public CheckRedirectUri_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckRedirectUri get() {
    return newInstance(applicationProvider.get());
  }

  public static CheckRedirectUri_Factory create(Provider<Application> applicationProvider) {
    return new CheckRedirectUri_Factory(applicationProvider);
  }

  public static CheckRedirectUri_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider, so both provider kinds reach
    // the same constructor.
    return new CheckRedirectUri_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static CheckRedirectUri newInstance(Application context) {
    return new CheckRedirectUri(context);
  }
}
