/*
 * Supplies GetS3UploadParameters to Dagger from a Retrofit provider. Each new instance receives
 * the provider itself rather than a resolved Retrofit, so resolving Retrofit is left to that
 * instance.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetS3UploadParameters_Factory implements Factory<GetS3UploadParameters> {
  private final Provider<Retrofit> retrofitProvider;

  public GetS3UploadParameters_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetS3UploadParameters get() {
    // Passes the stored provider on without calling get on it; the dagger Provider field is
    // accepted where newInstance takes a javax.inject.Provider.
    return newInstance(retrofitProvider);
  }

  public static GetS3UploadParameters_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetS3UploadParameters_Factory(retrofitProvider);
  }

  public static GetS3UploadParameters_Factory createFromJavaxProvider(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // The javax provider goes through Providers.a so it can be stored in the dagger Provider
    // field.
    return new GetS3UploadParameters_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static GetS3UploadParameters newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetS3UploadParameters(retrofitProvider);
  }
}
