/*
 * Lets Hilt_FriendsListFragment_EntryPoint cast its component to this type and call
 * injectEntryPoint on itself.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FriendsListFragment.class)
@GeneratedEntryPoint
public interface FriendsListFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(FriendsListFragment.EntryPoint entryPoint);
}
