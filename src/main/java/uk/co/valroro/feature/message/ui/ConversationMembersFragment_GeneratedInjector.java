/*
 * Lets the fragment component fill ConversationMembersFragment's fields;
 * Hilt_ConversationMembersFragment casts its component to this interface and calls inject, guarded
 * so it runs once.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConversationMembersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConversationMembersFragment_GeneratedInjector {
  void inject(ConversationMembersFragment conversationMembersFragment);
}
