/*
 * Member-injection entry point installed in the fragment component, written by hand in the style
 * of Hilt's output. Hilt_InviteFragment_EntryPoint casts its generated component to this type and calls inject
 * once.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InviteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InviteFragment_EntryPoint_GeneratedInjector {
  void inject(InviteFragment.EntryPoint inviteFragmentEntryPoint);
}
