/*
 * Turns an SSOViewModel and a kind into a no-argument Function0. Kinds 0 and 1 call
 * onRestartClicked and onCancelClicked with the model, and any other kind calls
 * SSOViewModel.postAuthenticatedState.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelLambda implements Function0 {
  public final int kind;

  public final SSOViewModel model;

  public ModelLambda(SSOViewModel model, int kind) {
    this.kind = kind;
    this.model = model;
  }

  @Override
  public final Object invoke() {
    switch (kind)
    {
      case 0:
        return SSOOpenidScreenKt$SSOOpenidScreen$1.onRestartClicked(model);
      case 1:
        return SSOOpenidScreenKt$SSOOpenidScreen$1.onCancelClicked(model);
    }
    return SSOViewModel.postAuthenticatedState(model);
  }
}
