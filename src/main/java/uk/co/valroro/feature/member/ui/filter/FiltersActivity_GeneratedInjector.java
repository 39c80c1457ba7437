/*
 * Declares the method through which the activity component fills FiltersActivity's @Inject fields,
 * such as dataSource.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FiltersActivity.class)
public interface FiltersActivity_GeneratedInjector {
  void injectFiltersActivity(FiltersActivity filtersActivity);
}
