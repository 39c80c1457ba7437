/*
 * Dagger factory that builds a CommentInputViewModel from a SavedStateHandle, a GetConfiguration
 * and a GetAppLimits. create or createFromJavax stores the three providers. get resolves each one
 * and passes the values to newInstance, which calls the constructor, so every get returns a new
 * view model.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetAppLimits;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentInputViewModel_Factory implements Factory<CommentInputViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetAppLimits> limitsProvider;

  public CommentInputViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider, Provider<GetAppLimits> limitsProvider) {
    this.handleProvider = handleProvider;
    this.configurationProvider = configurationProvider;
    this.limitsProvider = limitsProvider;
  }

  @Override
  public CommentInputViewModel get() {
    // The providers are resolved in argument order on every call, and nothing is cached between
    // calls.
    return newInstance(handleProvider.get(), configurationProvider.get(), limitsProvider.get());
  }

  public static CommentInputViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider, Provider<GetAppLimits> limitsProvider) {
    return new CommentInputViewModel_Factory(handleProvider, configurationProvider, limitsProvider);
  }

  /**
   * Wraps each javax provider as a Dagger provider, then follows the same path as create.
   */
  public static CommentInputViewModel_Factory createFromJavax(
      javax.inject.Provider<SavedStateHandle> handleProvider,
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<GetAppLimits> limitsProvider) {
    return new CommentInputViewModel_Factory(Providers.asDaggerProvider(handleProvider),
        Providers.asDaggerProvider(configurationProvider),
        Providers.asDaggerProvider(limitsProvider));
  }

  /**
   * Direct construction entry point; get goes through it, so both paths build the view model the
   * same way.
   */
  public static CommentInputViewModel newInstance(SavedStateHandle handle,
      GetConfiguration configuration, GetAppLimits limits) {
    return new CommentInputViewModel(handle, configuration, limits);
  }
}
