/*
 * Builds ForceUpgradeDialogFactory instances for Dagger from two providers, one for the
 * FragmentActivity and one for the UrlNavAction. get() pulls a fresh value from each provider on
 * every call and passes them to newInstance, so nothing is cached here and any scoping lives in
 * the providers themselves.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.UrlNavAction;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForceUpgradeDialogFactory_Factory implements Factory<ForceUpgradeDialogFactory> {
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  public ForceUpgradeDialogFactory_Factory(Provider<FragmentActivity> activityProvider,
      Provider<UrlNavAction> urlNavActionProvider) {
    this.activityProvider = activityProvider;
    this.urlNavActionProvider = urlNavActionProvider;
  }

  @Override
  public ForceUpgradeDialogFactory get() {
    return newInstance(activityProvider.get(), urlNavActionProvider.get());
  }

  public static ForceUpgradeDialogFactory_Factory create(
      Provider<FragmentActivity> activityProvider, Provider<UrlNavAction> urlNavActionProvider) {
    return new ForceUpgradeDialogFactory_Factory(activityProvider, urlNavActionProvider);
  }

  // Adapts javax.inject providers into Dagger's Provider type through Providers.asDaggerProvider,
  // then uses the same constructor as the other overload, so both entry points yield equivalent
  // factories.
  public static ForceUpgradeDialogFactory_Factory create(
      javax.inject.Provider<FragmentActivity> activityProvider,
      javax.inject.Provider<UrlNavAction> urlNavActionProvider) {
    return new ForceUpgradeDialogFactory_Factory(Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(urlNavActionProvider));
  }

  // Constructs directly from resolved values without touching any provider, for callers that
  // already hold both dependencies.
  public static ForceUpgradeDialogFactory newInstance(FragmentActivity activity,
      UrlNavAction urlNavAction) {
    return new ForceUpgradeDialogFactory(activity, urlNavAction);
  }
}
