/*
 * Entry point installed in the singleton component; Hilt_DiscipleApplication_EntryPoint casts its
 * generated component to this interface when the application is created.
 */
package uk.co.valroro.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscipleApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DiscipleApplication_EntryPoint_GeneratedInjector {
  void injectDiscipleApplication_EntryPoint(DiscipleApplication.EntryPoint entryPoint);
}
