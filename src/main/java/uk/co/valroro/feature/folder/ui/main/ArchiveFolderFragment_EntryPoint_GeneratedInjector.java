/*
 * Hilt entry point installed in the fragment component; its inject method fills an
 * ArchiveFolderFragment.EntryPoint and is what Hilt_ArchiveFolderFragment_EntryPoint.injectOnce
 * calls on first attach.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ArchiveFolderFragment.class)
public interface ArchiveFolderFragment_EntryPoint_GeneratedInjector {
  void inject(ArchiveFolderFragment.EntryPoint archiveFolderFragmentEntryPoint);
}
