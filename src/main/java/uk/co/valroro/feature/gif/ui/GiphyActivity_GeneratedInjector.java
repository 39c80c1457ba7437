/*
 * Hilt entry-point interface for the activity (written as Hilt would): the activity component implements it, and
 * Hilt_GiphyActivity calls inject once a context is available.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiphyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GiphyActivity_GeneratedInjector {
  void inject(GiphyActivity giphyActivity);
}
