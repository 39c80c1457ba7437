/*
 * Lets Hilt_FriendsListFragment_EntryPoint cast its component to this type and call
 * injectEntryPoint on itself.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface FriendsListFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(FriendsListFragment.EntryPoint entryPoint);
}
