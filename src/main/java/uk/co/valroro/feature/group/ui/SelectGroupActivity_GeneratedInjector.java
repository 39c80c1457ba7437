/*
 * Hilt entry point installed in the Activity component; its method fills a SelectGroupActivity, and is what
 * Hilt_SelectGroupActivity.inject calls.
 */
package uk.co.valroro.feature.group.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SelectGroupActivity.class)
public interface SelectGroupActivity_GeneratedInjector {
  void injectSelectGroupActivity(SelectGroupActivity selectGroupActivity);
}
