/*
 * Yields the server URL as a String by handing the Application, an OnDiskServerUrlStorage and an
 * InMemoryServerUrlStorage to ServerUrlModule.INSTANCE.provideServerUrl. A String is the same type
 * the SessionsApi and Retrofit factories take as their serverUrl input. get resolves all three
 * providers each time, so the module computes the URL on every call and the factory never
 * remembers it. How the two storages are weighed against each other is decided inside
 * provideServerUrl, not here.
 */
package uk.co.valroro.lib.network;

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
public final class ServerUrlModule_ProvideServerUrlFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider;

  private final Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorageProvider;

  public ServerUrlModule_ProvideServerUrlFactory(Provider<Application> applicationProvider,
      Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider,
      Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorageProvider) {
    this.applicationProvider = applicationProvider;
    this.onDiskServerUrlStorageProvider = onDiskServerUrlStorageProvider;
    this.inMemoryServerUrlStorageProvider = inMemoryServerUrlStorageProvider;
  }

  @Override
  public String get() {
    // The on-disk storage is resolved before the in-memory one; if the Application or on-disk
    // provider throws, the in-memory provider is never asked.
    return provideServerUrl(applicationProvider.get(), onDiskServerUrlStorageProvider.get(), inMemoryServerUrlStorageProvider.get());
  }

  public static ServerUrlModule_ProvideServerUrlFactory create(
      Provider<Application> applicationProvider,
      Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider,
      Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorageProvider) {
    return new ServerUrlModule_ProvideServerUrlFactory(applicationProvider, onDiskServerUrlStorageProvider, inMemoryServerUrlStorageProvider);
  }

  public static ServerUrlModule_ProvideServerUrlFactory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider,
      javax.inject.Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorageProvider) {
    // Each javax provider is adapted separately, keeping the order Application, on-disk storage,
    // in-memory storage.
    return new ServerUrlModule_ProvideServerUrlFactory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(onDiskServerUrlStorageProvider), Providers.asDaggerProvider(inMemoryServerUrlStorageProvider));
  }

  public static String provideServerUrl(Application application,
      OnDiskServerUrlStorage onDiskServerUrlStorage,
      InMemoryServerUrlStorage inMemoryServerUrlStorage) {
    String serverUrl = ServerUrlModule.INSTANCE.provideServerUrl(application, onDiskServerUrlStorage, inMemoryServerUrlStorage);
    // The computed URL is passed to Preconditions.b, and then the same String is returned.
    Preconditions.checkNotNullFromProvides(serverUrl);
    return serverUrl;
  }
}
