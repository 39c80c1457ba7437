/*
 * Hilt entry-point interface through which the framework injects
 * FriendFeedFragment.FriendFeedEntryPoint. It declares a single method and contains no logic.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendFeedFragment.class
)
public interface FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector {
  void injectFriendFeedEntryPoint(FriendFeedFragment.FriendFeedEntryPoint friendFeedFragment);
}
