/*
 * Turns a LivestreamViewModel into a single-argument callback. classId selects one of seven
 * LivestreamScreenKt methods and, with it, the type the argument must have.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class LivestreamScreenHandler implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final LivestreamViewModel viewModel;

    public LivestreamScreenHandler(LivestreamViewModel livestreamViewModel, int i) {
        this.classId = i;
        this.viewModel = livestreamViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // A null Boolean throws NullPointerException on unboxing.
                return LivestreamScreenKt.invokeApplyModelFlagK1(this.viewModel, ((Boolean) obj).booleanValue());
            case 1:
                return LivestreamScreenKt.invokeApplyModelFlagJ1(this.viewModel, ((Boolean) obj).booleanValue());
            case 2:
                // A null String passes through unchanged.
                return LivestreamScreenKt.invokeSetModelText(this.viewModel, (String) obj);
            case 3:
                return LivestreamScreenKt.invokeApplyModelFlagN1(this.viewModel, ((Boolean) obj).booleanValue());
            case 4:
                return LivestreamScreenKt.invokeApplyModelFlagI1(this.viewModel, ((Boolean) obj).booleanValue());
            case 5:
                return LivestreamScreenKt.invokeApplyModelFlagL1(this.viewModel, ((Boolean) obj).booleanValue());
            default:
                return LivestreamScreenKt.invokeSelectStream(this.viewModel, (Stream) obj);
        }
    }
}
