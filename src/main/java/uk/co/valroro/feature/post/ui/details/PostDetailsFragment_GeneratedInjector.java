/*
 * Entry point that the fragment's Hilt component implements, installed in FragmentComponent,
 * through which injectOnce hands the PostDetailsFragment over for field injection.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PostDetailsFragment.class)
@GeneratedEntryPoint
public interface PostDetailsFragment_GeneratedInjector {
    void injectPostDetailsFragment(PostDetailsFragment postDetailsFragment);
}
