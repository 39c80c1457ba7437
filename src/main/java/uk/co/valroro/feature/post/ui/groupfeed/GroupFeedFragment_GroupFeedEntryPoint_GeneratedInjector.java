/*
 * Declares the one injection hook that fills GroupFeedFragment.GroupFeedEntryPoint from the
 * fragment component. Hilt_GroupFeedFragment_GroupFeedEntryPoint casts its component to this
 * interface and calls the hook once.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupFeedFragment.class)
public interface GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector {
  void injectGroupFeedEntryPoint(GroupFeedFragment.GroupFeedEntryPoint groupFeedFragmentGroupFeedEntryPoint);
}
