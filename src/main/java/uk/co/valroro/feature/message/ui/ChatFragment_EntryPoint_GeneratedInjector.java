/*
 * Lets the fragment component fill ChatFragment.EntryPoint; Hilt_ChatFragment_EntryPoint casts its
 * component to this type and calls inject once, on attach.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatFragment_EntryPoint_GeneratedInjector {
  void inject(ChatFragment.EntryPoint entryPoint);
}
