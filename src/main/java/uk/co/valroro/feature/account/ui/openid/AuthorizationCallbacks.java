/*
 * Bridges two AppAuth callbacks into one RxJava SingleEmitter. A finished service-configuration
 * fetch is handed to FetchAuthServiceConfiguration.emitConfiguration, and a finished token request
 * goes to SSOViewModel.emitTokenResult. The emitter is captured at construction, so an instance
 * serves one subscription and both callbacks target that same emitter.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.SingleEmitter;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AuthorizationCallbacks implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback, AuthorizationService.TokenResponseCallback {
  public final SingleEmitter emitter;

  public AuthorizationCallbacks(SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration,
      AuthorizationException ex) {
    FetchAuthServiceConfiguration.emitConfiguration(emitter, configuration, ex);
  }

  @Override
  public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
    SSOViewModel.emitTokenResult(emitter, response, ex);
  }
}
