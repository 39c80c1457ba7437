/*
 * Builds a PostSubmitErrorMapper from the Application, taking it through a provider so it is
 * resolved only when get() runs. createFromJavax adapts a javax.inject provider to the same
 * constructor.
 */
package uk.co.valroro.feature.post.ui.addpost;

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
public final class PostSubmitErrorMapper_Factory implements Factory<PostSubmitErrorMapper> {
  private final Provider<Application> applicationProvider;

  public PostSubmitErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PostSubmitErrorMapper get() {
    // A new mapper is made on every call; any sharing must come from whoever holds this factory.
    return newInstance(applicationProvider.get());
  }

  public static PostSubmitErrorMapper_Factory create(
      Provider<Application> applicationProvider) {
    return new PostSubmitErrorMapper_Factory(applicationProvider);
  }

  public static PostSubmitErrorMapper_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new PostSubmitErrorMapper_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Lets code that already holds the Application build a mapper without a provider.
   */
  public static PostSubmitErrorMapper newInstance(Application application) {
    return new PostSubmitErrorMapper(application);
  }
}
