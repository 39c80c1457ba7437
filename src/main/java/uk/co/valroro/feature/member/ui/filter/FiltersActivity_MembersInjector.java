/*
 * Fills the injected dataSource field of a FiltersActivity after the activity exists, instead of
 * through a constructor. Each injectMembers call asks the provider for a FiltersDataSource and
 * writes it straight into the field, so that field must stay non-private and reachable from this
 * package. The create overloads mirror the factories and adapt javax.inject providers.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.member.data.FiltersDataSource;

@QualifierMetadata
@DaggerGenerated
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  private final Provider<FiltersDataSource> dataSourceProvider;

  public FiltersActivity_MembersInjector(Provider<FiltersDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<FiltersActivity> create(
      Provider<FiltersDataSource> dataSourceProvider) {
    return new FiltersActivity_MembersInjector(dataSourceProvider);
  }

  public static MembersInjector<FiltersActivity> create(
      javax.inject.Provider<FiltersDataSource> dataSourceProvider) {
    return new FiltersActivity_MembersInjector(Providers.asDaggerProvider(dataSourceProvider));
  }

  /**
   * For callers that hold only an Object; any argument that is not a FiltersActivity fails with
   * ClassCastException before the provider is asked.
   */
  public void injectMembersUntyped(Object instance) {
    injectMembers((FiltersActivity) instance);
  }

  public void injectMembers(FiltersActivity instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.filter.FiltersActivity.dataSource")
  public static void injectDataSource(FiltersActivity instance, FiltersDataSource dataSource) {
    // Plain assignment, so a second injection overwrites the earlier data source.
    instance.dataSource = dataSource;
  }
}
