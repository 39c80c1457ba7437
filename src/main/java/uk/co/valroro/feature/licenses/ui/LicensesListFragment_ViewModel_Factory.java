/*
 * Supplies LicensesListFragment.ViewModel instances to Dagger, each built around a
 * GetDependenciesReport taken from a provider. get asks the provider on every call and passes the
 * result to newInstance, so neither view model nor report is cached here. The static create
 * methods only store the provider.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.licenses.data.GetDependenciesReport;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensesListFragment_ViewModel_Factory implements Factory<LicensesListFragment.ViewModel> {
  private final Provider<GetDependenciesReport> dependenciesReportProvider;

  public LicensesListFragment_ViewModel_Factory(
      Provider<GetDependenciesReport> dependenciesReportProvider) {
    this.dependenciesReportProvider = dependenciesReportProvider;
  }

  @Override
  public LicensesListFragment.ViewModel get() {
    return newInstance(dependenciesReportProvider.get());
  }

  public static LicensesListFragment_ViewModel_Factory create(
      Provider<GetDependenciesReport> dependenciesReportProvider) {
    return new LicensesListFragment_ViewModel_Factory(dependenciesReportProvider);
  }

  public static LicensesListFragment_ViewModel_Factory createFromJavaxProvider(
      javax.inject.Provider<GetDependenciesReport> dependenciesReportProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type, so both kinds of caller end in the
    // same constructor.
    return new LicensesListFragment_ViewModel_Factory(Providers.asDaggerProvider(dependenciesReportProvider));
  }

  public static LicensesListFragment.ViewModel newInstance(
      GetDependenciesReport dependenciesReport) {
    return new LicensesListFragment.ViewModel(dependenciesReport);
  }
}
