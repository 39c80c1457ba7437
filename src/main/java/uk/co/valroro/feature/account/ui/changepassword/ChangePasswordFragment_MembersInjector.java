/*
 * Fills the navigationHandler field of a ChangePasswordFragment from a provider supplied at
 * construction. injectMembers asks the provider for a value on every call and hands it to the
 * static setter, which writes the field directly. Because that write comes from another class, the
 * field must stay visible within this package.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ChangePasswordFragment_MembersInjector(navigationHandlerProvider);
  }

  public static MembersInjector<ChangePasswordFragment> createFromJavaxProvider(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // Wraps a javax.inject.Provider so callers holding the older provider type get the same
    // injector.
    return new ChangePasswordFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // The provider is asked once per injection; whether the handler is shared or new depends on
    // its binding, not on this class.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * The annotation names the target field, so tools can match this setter to
   * ChangePasswordFragment.navigationHandler.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment.navigationHandler")
  public static void injectNavigationHandler(ChangePasswordFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
