/*
 * Hilt entry point installed in the Activity component; its method fills a FolderPlaybackActivity, and is what
 * Hilt_FolderPlaybackActivity.inject calls.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FolderPlaybackActivity.class)
public interface FolderPlaybackActivity_GeneratedInjector {
  void injectActivity(FolderPlaybackActivity folderPlaybackActivity);
}
