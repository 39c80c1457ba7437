/*
 * Holds a captured value and a kind, and as a Function1 passes both the value and the call's
 * argument to a handler. Kind 0 pairs a Configuration.OpenIdConnect with an
 * AuthorizationServiceConfiguration, and kind 1 pairs an AuthorizationResponse with a Pair.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import uk.co.valroro.feature.configuration.domain.Configuration;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ConfigurationFunction implements Function1 {
  public final int kind;

  public final Object value;

  public ConfigurationFunction(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke(Object param) {
    switch (kind)
    {
      case 0:
        return OpenidRequestFactory.handleServiceConfiguration((Configuration.OpenIdConnect) value, (AuthorizationServiceConfiguration) param);
      case 1:
        return OpenidRequestFactory.handleAuthorizationPair((AuthorizationResponse) value, (Pair) param);
    }
    // Any other kind reads the value as a String and the argument as a Configuration.
    return SSOViewModel.handleConfiguration((String) value, (Configuration) param);
  }
}
