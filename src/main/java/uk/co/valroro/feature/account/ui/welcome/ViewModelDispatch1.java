/*
 * Adapts WelcomeScreenViewModel calls to a one-argument function. Kind 0 unboxes a Boolean and
 * forwards it with the view model to WelcomeScreenKt$WelcomeScreen$1.onFlagChanged. Any other kind
 * forwards a DataSource.Factory to WelcomeScreenViewModel.onDataSourceFactory.
 */
package uk.co.valroro.feature.account.ui.welcome;

import androidx.media3.datasource.DataSource;

import kotlin.jvm.functions.Function1;

public final class ViewModelDispatch1 implements Function1 {
    public final int kind;
    public final WelcomeScreenViewModel viewModel;

    public ViewModelDispatch1(WelcomeScreenViewModel welcomeScreenViewModel, int i) {
        this.kind = i;
        this.viewModel = welcomeScreenViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here, before the
                // target is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return WelcomeScreenKt$WelcomeScreen$1.onFlagChanged(this.viewModel, booleanValue);
            default:
                return WelcomeScreenViewModel.onDataSourceFactory(this.viewModel, (DataSource.Factory) obj);
        }
    }
}
