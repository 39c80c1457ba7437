/*
 * Binds an SSOViewModel to a Function1 whose kind selects the step it runs. Kinds 0 and 1 pass an
 * authorization response or error to the screen handlers. Kinds 2 and 4 route errors to the
 * registration and request error handlers, and kind 3 posts the loading state for a Disposable.
 * Kind 5 requests a token, kind 6 exchanges a token response, and any other kind saves an
 * AuthenticationToken.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import uk.co.valroro.lib.auth.AuthenticationToken;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelFunction implements Function1 {
  public final int kind;

  public final SSOViewModel model;

  public ModelFunction(SSOViewModel model, int kind) {
    this.kind = kind;
    this.model = model;
  }

  @Override
  public final Object invoke(Object param) {
    // Each branch casts the argument directly, so a value whose type does not match the kind
    // throws ClassCastException.
    switch (kind)
    {
      case 0:
        return SSOOpenidScreenKt$SSOOpenidScreen$1.onAuthResponse(model, (AuthorizationResponse) param);
      case 1:
        return SSOOpenidScreenKt$SSOOpenidScreen$1.onAuthError(model, (Throwable) param);
      case 2:
        return SSOViewModel.handleRegistrationError(model, (Throwable) param);
      case 3:
        return SSOViewModel.postLoadingState(model, (Disposable) param);
      case 4:
        return SSOViewModel.handleRequestError(model, (Throwable) param);
      case 5:
        return SSOViewModel.requestTokenFor(model, (TokenRequest) param);
      case 6:
        return SSOViewModel.exchangeAuthResponse(model, (TokenResponse) param);
    }
    return SSOViewModel.saveToken(model, (AuthenticationToken) param);
  }
}
