/*
 * Declares the injector that is installed in the Hilt activity component; calling inject with the
 * activity instance fills that instance's injected members.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SamlWebViewAuthFlowActivity.class
)
public interface SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector {
  /**
   * The activity's Hilt base class casts its component to this interface and then calls this
   * method once per instance.
   */
  void inject(SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint unused);
}
