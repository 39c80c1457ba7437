/*
 * Adapts a ModelFunction to an RxJava Consumer and discards its result. Kind 0 goes through
 * SSOViewModel.runConsumer and every other kind through runFunction. The stored function must be a
 * ModelFunction, or accept throws on the cast.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelConsumer implements Consumer {
  public final int kind;

  public final Function1 function;

  public ModelConsumer(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final void accept(Object p) {
    switch (kind)
    {
      case 0:
        SSOViewModel.runConsumer((ModelFunction) function, p);
        return;
    }
    SSOViewModel.runFunction((ModelFunction) function, p);
  }
}
