/*
 * Supplies NetworkBatchFileUpload to Dagger from three providers: the Application,
 * GetS3UploadParameters and AmazonS3Factory. Unlike a factory that hands providers on, get
 * resolves all three dependencies at once and passes the concrete values to the constructor. Each
 * call therefore yields a new upload object built from whatever instances those providers return
 * at that moment. The static create and createFromJavaxProvider methods let callers build the
 * factory from either dagger or javax providers.
 */
package uk.co.valroro.feature.upload.data;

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
public final class NetworkBatchFileUpload_Factory implements Factory<NetworkBatchFileUpload> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetS3UploadParameters> parametersProvider;

  private final Provider<AmazonS3Factory> factoryProvider;

  public NetworkBatchFileUpload_Factory(Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> parametersProvider,
      Provider<AmazonS3Factory> factoryProvider) {
    this.applicationProvider = applicationProvider;
    this.parametersProvider = parametersProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public NetworkBatchFileUpload get() {
    // Each call resolves every provider afresh; whether the returned instances are shared depends
    // on how those providers are scoped, not on this factory.
    return newInstance(applicationProvider.get(), parametersProvider.get(), factoryProvider.get());
  }

  public static NetworkBatchFileUpload_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> parametersProvider,
      Provider<AmazonS3Factory> factoryProvider) {
    return new NetworkBatchFileUpload_Factory(applicationProvider, parametersProvider, factoryProvider);
  }

  public static NetworkBatchFileUpload_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetS3UploadParameters> parametersProvider,
      javax.inject.Provider<AmazonS3Factory> factoryProvider) {
    // Each javax provider goes through Providers.a separately, in the same argument order as the
    // main constructor.
    return new NetworkBatchFileUpload_Factory(Providers.asDaggerProvider(applicationProvider),
        Providers.asDaggerProvider(parametersProvider), Providers.asDaggerProvider(factoryProvider));
  }

  public static NetworkBatchFileUpload newInstance(Application application,
      GetS3UploadParameters parameters, AmazonS3Factory factory) {
    return new NetworkBatchFileUpload(application, parameters, factory);
  }
}
