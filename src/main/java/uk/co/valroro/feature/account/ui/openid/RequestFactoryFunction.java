/*
 * Binds an OpenidRequestFactory into a Kotlin Function1 whose kind picks the handler for the
 * argument. Kind 0 expects a Pair and kind 1 expects a Configuration.OpenIdConnect.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RequestFactoryFunction implements Function1 {
  public final int kind;

  public final OpenidRequestFactory factory;

  public RequestFactoryFunction(OpenidRequestFactory factory, int kind) {
    this.kind = kind;
    this.factory = factory;
  }

  @Override
  public final Object invoke(Object param) {
    switch (kind)
    {
      case 0:
        return OpenidRequestFactory.handlePair(factory, (Pair) param);
      case 1:
        return OpenidRequestFactory.handleOpenIdConnect(factory, (Configuration.OpenIdConnect) param);
    }
    // Every other kind, including negative ones, reads the argument as a Configuration. A
    // different type fails the cast.
    return OpenidRequestFactory.handleConfiguration(factory, (Configuration) param);
  }
}
