/*
 * Lets the fragment component fill ConversationsFragment's fields; Hilt_ConversationsFragment
 * casts its component to this interface and calls inject once on attach.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConversationsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConversationsFragment_GeneratedInjector {
  void inject(ConversationsFragment conversationsFragment);
}
