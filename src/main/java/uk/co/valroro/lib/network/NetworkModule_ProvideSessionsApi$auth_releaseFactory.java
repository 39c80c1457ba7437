/*
 * Supplies the SessionsApi by gathering three values and passing them to
 * NetworkModule.INSTANCE.provideSessionsApi$auth_release: the Application, a String that
 * provideSessionsApi receives as serverUrl, and a GsonBuilder. get resolves the three providers in
 * that order on every call. As a result, each SessionsApi is built with whatever URL the string
 * provider returns at that moment. The static provideSessionsApi is the single path used by both
 * get and outside callers.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import com.google.gson.GsonBuilder;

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
public final class NetworkModule_ProvideSessionsApi$auth_releaseFactory implements Factory<SessionsApi> {
  private final Provider<Application> applicationProvider;

  /**
   * This is a plain String provider; its value reaches the module as the serverUrl argument, the
   * same role the String input plays in the Retrofit factory.
   */
  private final Provider<String> stringProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public NetworkModule_ProvideSessionsApi$auth_releaseFactory(Provider<Application> applicationProvider,
      Provider<String> stringProvider, Provider<GsonBuilder> gsonBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public SessionsApi get() {
    return provideSessionsApi(applicationProvider.get(), stringProvider.get(), gsonBuilderProvider.get());
  }

  public static NetworkModule_ProvideSessionsApi$auth_releaseFactory create(
      Provider<Application> applicationProvider, Provider<String> stringProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new NetworkModule_ProvideSessionsApi$auth_releaseFactory(applicationProvider, stringProvider, gsonBuilderProvider);
  }

  public static NetworkModule_ProvideSessionsApi$auth_releaseFactory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<String> stringProvider,
      javax.inject.Provider<GsonBuilder> gsonBuilderProvider) {
    // Each javax provider is wrapped separately, keeping the constructor's parameter order of
    // Application, String, GsonBuilder.
    return new NetworkModule_ProvideSessionsApi$auth_releaseFactory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(stringProvider), Providers.asDaggerProvider(gsonBuilderProvider));
  }

  public static SessionsApi provideSessionsApi(Application application, String serverUrl,
      GsonBuilder gsonBuilder) {
    SessionsApi sessionsApi = NetworkModule.INSTANCE.provideSessionsApi$auth_release(application, serverUrl, gsonBuilder);
    // The module's result goes through Preconditions.b, and then the same reference is returned.
    Preconditions.checkNotNullFromProvides(sessionsApi);
    return sessionsApi;
  }
}
