/*
 * Lets the fragment component fill ConversationCreateFragment's injected fields;
 * Hilt_ConversationCreateFragment casts its component to this interface and calls inject once, on
 * first attach.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConversationCreateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConversationCreateFragment_GeneratedInjector {
  void inject(ConversationCreateFragment conversationCreateFragment);
}
