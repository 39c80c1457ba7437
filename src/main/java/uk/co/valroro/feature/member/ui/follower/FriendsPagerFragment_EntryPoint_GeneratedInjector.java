/*
 * Hilt entry point in the fragment component through which FriendsPagerFragment.EntryPoint
 * instances receive their injected fields.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FriendsPagerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FriendsPagerFragment_EntryPoint_GeneratedInjector {
  void inject(FriendsPagerFragment.EntryPoint entryPoint);
}
