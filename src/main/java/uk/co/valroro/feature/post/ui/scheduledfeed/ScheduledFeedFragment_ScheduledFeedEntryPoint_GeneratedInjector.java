/*
 * Entry-point interface installed in the fragment component. The fragment's base class casts its
 * component to this type and calls inject to fill the entry point's fields.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass=ScheduledFeedFragment.class)
@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
public interface ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector {
    public void inject(ScheduledFeedFragment.ScheduledFeedEntryPoint fragment);
}
