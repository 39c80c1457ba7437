/*
 * Declares the fragment-component entry point through which Hilt injects MembersFragment's fields.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MembersFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MembersFragment_EntryPoint_GeneratedInjector {
    // Called from the fragment's inject method with the fragment cast to its EntryPoint type.
    void injectMembersFragment(MembersFragment.EntryPoint entryPoint);
}
