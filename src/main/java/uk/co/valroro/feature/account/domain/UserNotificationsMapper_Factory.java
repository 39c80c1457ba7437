/*
 * Dagger factory for UserNotificationsMapper, built around a Gson instance that is resolved from
 * its provider on each get().
 */
package uk.co.valroro.feature.account.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserNotificationsMapper_Factory implements Factory<UserNotificationsMapper> {
  private final Provider<Gson> gson;

  public UserNotificationsMapper_Factory(Provider<Gson> gson) {
    this.gson = gson;
  }

  @Override
  public UserNotificationsMapper get() {
    // Unlike the repository factories, the dependency is resolved before construction, so the
    // mapper receives a Gson object rather than a provider.
    return newInstance(gson.get());
  }

  public static UserNotificationsMapper_Factory create(Provider<Gson> gson) {
    return new UserNotificationsMapper_Factory(gson);
  }

  public static UserNotificationsMapper_Factory createFromJavaxProviders(
      final javax.inject.Provider<Gson> gsonProvider) {
    // Adapts the javax provider with Providers.asDaggerProvider before storing it.
    return new UserNotificationsMapper_Factory(Providers.asDaggerProvider(gsonProvider));
  }

  public static UserNotificationsMapper newInstance(Gson gson) {
    return new UserNotificationsMapper(gson);
  }
}
