/*
 * Hilt entry-point interface for HashtagFeedFragment. The fragment's Hilt base class casts the fragment
 * component to it and calls inject on attach.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HashtagFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HashtagFeedFragment_GeneratedInjector {
  void injectHashtagFeedFragment(HashtagFeedFragment fragment);
}
