/*
 * Writes an ErrorMapper into the errorMapper field of a SubSearchFragment. On each call,
 * injectMembers takes one value from the stored provider and assigns it through the static
 * injectErrorMapper setter.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class SubSearchFragment_MembersInjector implements MembersInjector<SubSearchFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public SubSearchFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<SubSearchFragment> create(Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchFragment_MembersInjector(errorMapperProvider);
  }

  public static MembersInjector<SubSearchFragment> createWithJavaxProviders(
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider));
  }

  /**
   * Public and static so that injectors of subclasses, such as
   * SubSearchEventsFragment_MembersInjector, can fill the inherited field; the field must stay
   * visible in this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchFragment.errorMapper")
  public static void injectErrorMapper(SubSearchFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @Override
  public void injectMembers(SubSearchFragment instance) {
    // Looks up the provider afresh on each call, so repeated injection overwrites the previous
    // value.
    injectErrorMapper(instance, errorMapperProvider.get());
  }
}
