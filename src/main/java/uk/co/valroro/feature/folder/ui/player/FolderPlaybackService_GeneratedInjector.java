/*
 * Hilt entry point installed in the Service component; its method fills a FolderPlaybackService, and is what
 * Hilt_FolderPlaybackService.inject calls.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = FolderPlaybackService.class)
public interface FolderPlaybackService_GeneratedInjector {
  void injectService(FolderPlaybackService folderPlaybackService);
}
