/*
 * Hilt entry point in ServiceComponent whose single method fills the @Inject fields of the
 * DiscipleFirebaseMessagingService passed to it: the repositories, factories and GcmManager it
 * uses.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = DiscipleFirebaseMessagingService.class)
public interface DiscipleFirebaseMessagingService_GeneratedInjector {
  void injectDiscipleFirebaseMessagingService(DiscipleFirebaseMessagingService discipleFirebaseMessagingService);
}
