/*
 * Lets the fragment component fill MembersDirectoryFragment.EntryPoint;
 * Hilt_MembersDirectoryFragment_EntryPoint casts its component to this type and calls the injector
 * once, on attach.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembersDirectoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembersDirectoryFragment_EntryPoint_GeneratedInjector {
  void injectMembersDirectoryFragment_EntryPoint(MembersDirectoryFragment.EntryPoint entryPoint);
}
