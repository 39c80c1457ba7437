/*
 * One-argument Kotlin callback bound to a MaterialToolbar: type 0 treats its argument as a
 * Throwable to handle, 1 as a Configuration.Icon to apply, and any other value as a List of items.
 */
package uk.co.valroro.feature.theme;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class ToolbarCallback implements Function1 {

  public final int type;
  public final MaterialToolbar toolbar;

  public ToolbarCallback(MaterialToolbar toolbar, int type) {
    this.type = type;
    this.toolbar = toolbar;
  }

  @Override
  public Object invoke(Object o1) {
    switch (type) {
        case 0: {
            ToolbarInterceptor.handleError(toolbar, (Throwable) o1);
            return Unit.INSTANCE;
        }
        case 1: {
            Configuration.Icon icon = (Configuration.Icon) o1;
            ToolbarInterceptor.applyIcon(
                toolbar, icon
            );
            return Unit.INSTANCE;
      }
      // Unlike the first two branches, this one returns the helper's own result rather than Unit.
      default: {
          List items = (List) o1;
          return ToolbarInterceptor.applyItems(
              toolbar, items
          );
      }
    }
  }
}
