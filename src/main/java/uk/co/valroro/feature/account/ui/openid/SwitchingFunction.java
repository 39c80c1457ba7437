/*
 * Adapts a stored Kotlin Function1 to an RxJava Function. The integer kind, fixed at construction,
 * decides which static helper receives both the stored function and the incoming value. Kind 0
 * goes to OpenidConnect, kinds 1 to 6 go to OpenidRequestFactory, and 7, 8, 9 and any other value
 * go to SSOViewModel. Each branch casts the stored function to the type it expects, so kind and
 * function must be paired correctly.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.AvatarUploadTarget;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SwitchingFunction implements Function {
  public final int kind;

  public final Function1 function;

  public SwitchingFunction(Function1 transform, int kind) {
    this.kind = kind;
    this.function = transform;
  }

  @Override
  public final Object apply(Object param) {
    // A kind above 9, or a negative one, falls to the default branch, which treats the function as
    // an AvatarUploadTarget. A function of any other type throws ClassCastException there.
    switch (kind)
    {
      case 0:
        return OpenidConnect.applyDispatcher((OpenidConnectLambdas.BoundDispatcher) function, param);
      case 1:
        return OpenidRequestFactory.applyConfigurationFunction((ConfigurationFunction) function, param);
      case 2:
        return OpenidRequestFactory.applyFactoryFunction((RequestFactoryFunction) function, param);
      case 3:
        return OpenidRequestFactory.applyConfigurationFunctionToResponse((ConfigurationFunction) function, param);
      case 4:
        return OpenidRequestFactory.applyUploadTarget((AvatarUploadTarget) function, param);
      case 5:
        return OpenidRequestFactory.applyFactoryFunctionToRequest((RequestFactoryFunction) function, param);
      case 6:
        return OpenidRequestFactory.applyFactoryFunctionToConfiguration((RequestFactoryFunction) function, param);
      case 7:
        return SSOViewModel.applyConfigurationFunction((ConfigurationFunction) function, param);
      case 8:
        return SSOViewModel.applyModelFunction((ModelFunction) function, param);
      case 9:
        return SSOViewModel.applyModelFunctionToToken((ModelFunction) function, param);
      default:
        return SSOViewModel.applyUploadTarget((AvatarUploadTarget) function, param);
    }
  }
}
