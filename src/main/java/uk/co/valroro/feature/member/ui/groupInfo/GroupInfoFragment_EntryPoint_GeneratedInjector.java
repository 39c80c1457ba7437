/*
 * Declares the inject method the fragment component exposes. Hilt_GroupInfoFragment_EntryPoint
 * casts its component to this type to inject a GroupInfoFragment.EntryPoint.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = GroupInfoFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface GroupInfoFragment_EntryPoint_GeneratedInjector {
    void inject(GroupInfoFragment.EntryPoint entryPoint);
}
