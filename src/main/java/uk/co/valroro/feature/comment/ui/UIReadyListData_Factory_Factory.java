/*
 * Dagger factory whose product is itself a factory: it builds UIReadyListData.Factory from the
 * Application and a Highlight.Mapper. create or createFromJavax stores the two providers. get
 * resolves both and passes them to newInstance, so each get yields a new UIReadyListData.Factory.
 */
package uk.co.valroro.feature.comment.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.mention.ui.Highlight;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIReadyListData_Factory_Factory implements Factory<UIReadyListData.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<Highlight.Mapper> mapperProvider;

  public UIReadyListData_Factory_Factory(Provider<Application> applicationProvider,
      Provider<Highlight.Mapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UIReadyListData.Factory get() {
    // Both providers are resolved on every call, the application first.
    return newInstance(applicationProvider.get(), mapperProvider.get());
  }

  public static UIReadyListData_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<Highlight.Mapper> mapperProvider) {
    return new UIReadyListData_Factory_Factory(applicationProvider, mapperProvider);
  }

  /**
   * Wraps plain javax providers, so construction goes through the same constructor as create.
   */
  public static UIReadyListData_Factory_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Highlight.Mapper> mapperProvider) {
    return new UIReadyListData_Factory_Factory(Providers.asDaggerProvider(applicationProvider),
        Providers.asDaggerProvider(mapperProvider));
  }

  public static UIReadyListData.Factory newInstance(Application application, Highlight.Mapper mapper) {
    return new UIReadyListData.Factory(application, mapper);
  }
}
