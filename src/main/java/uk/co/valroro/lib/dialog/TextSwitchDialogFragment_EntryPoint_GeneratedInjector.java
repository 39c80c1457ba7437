/*
 * Declares the Hilt entry point whose inject method fills the members of
 * TextSwitchDialogFragment.EntryPoint; the Hilt fragment base calls it once from its own inject().
 */
package uk.co.valroro.lib.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({})
@OriginatingElement(
    topLevelClass = TextSwitchDialogFragment.class
)
@GeneratedEntryPoint
public interface TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
    void inject(TextSwitchDialogFragment.EntryPoint textSwitchDialogFragment_EntryPoint);
}
