/*
 * Entry point installed in the activity component; Hilt_MainActivity_EntryPoint's context
 * listener casts the generated component to this interface and calls injectEntryPoint to fill
 * MainActivity's fields.
 */
package uk.co.valroro.feature.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_EntryPoint_GeneratedInjector {
  void injectEntryPoint(MainActivity.EntryPoint entryPoint);
}
