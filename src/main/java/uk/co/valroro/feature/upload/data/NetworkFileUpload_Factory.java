/*
 * Supplies NetworkFileUpload to Dagger, built from a NetworkBatchFileUpload and an
 * UploadFile.Factory. Calling get resolves both providers and passes the values to the
 * constructor, so every call yields a new NetworkFileUpload. Whether the batch uploader inside it
 * is shared depends on how its own provider is scoped.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkFileUpload_Factory implements Factory<NetworkFileUpload> {
  private final Provider<NetworkBatchFileUpload> batchUploadProvider;

  private final Provider<UploadFile.Factory> fileFactoryProvider;

  public NetworkFileUpload_Factory(Provider<NetworkBatchFileUpload> batchUploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider) {
    this.batchUploadProvider = batchUploadProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public NetworkFileUpload get() {
    // Both dependencies are resolved here, the batch uploader first and then the file factory,
    // before the constructor runs.
    return newInstance(batchUploadProvider.get(), fileFactoryProvider.get());
  }

  public static NetworkFileUpload_Factory create(
      Provider<NetworkBatchFileUpload> batchUploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider) {
    return new NetworkFileUpload_Factory(batchUploadProvider, fileFactoryProvider);
  }

  public static NetworkFileUpload_Factory createFromJavaxProvider(
      javax.inject.Provider<NetworkBatchFileUpload> batchUploadProvider,
      javax.inject.Provider<UploadFile.Factory> fileFactoryProvider) {
    // Wraps each javax provider with Providers.a so both fit the dagger Provider fields.
    return new NetworkFileUpload_Factory(Providers.asDaggerProvider(batchUploadProvider),
        Providers.asDaggerProvider(fileFactoryProvider));
  }

  public static NetworkFileUpload newInstance(NetworkBatchFileUpload batchUpload,
      UploadFile.Factory fileFactory) {
    return new NetworkFileUpload(batchUpload, fileFactory);
  }
}
