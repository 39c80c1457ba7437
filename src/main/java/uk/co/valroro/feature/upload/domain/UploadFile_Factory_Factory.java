/*
 * Supplies UploadFile.Factory objects to Dagger, each built from the Application returned by the
 * stored provider. Each get call creates a new UploadFile.Factory, and this class keeps no
 * instance between calls.
 */
package uk.co.valroro.feature.upload.domain;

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
public final class UploadFile_Factory_Factory implements Factory<UploadFile.Factory> {
  private final Provider<Application> applicationProvider;

  public UploadFile_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadFile.Factory get() {
    // The Application is resolved on every get call rather than cached in this factory.
    return newInstance(applicationProvider.get());
  }

  public static UploadFile_Factory_Factory create(Provider<Application> applicationProvider) {
    return new UploadFile_Factory_Factory(applicationProvider);
  }

  public static UploadFile_Factory_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    return new UploadFile_Factory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static UploadFile.Factory newInstance(Application application) {
    return new UploadFile.Factory(application);
  }
}
