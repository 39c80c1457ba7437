/*
 * Packs the arguments of one composable call into a single Function2 so that call can be repeated
 * later with just a Composer and an Integer flags value. The kind field picks which of thirteen
 * functions invoke calls; the four Object slots hold that function's leading arguments, and
 * changed and defaults are forwarded unchanged as the two ints before the Composer. Slots are cast
 * back to their expected types only inside invoke, so a lambda built with a wrong kind or wrong
 * slot types fails there, not at construction.
 */
package uk.co.valroro.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.Component;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamIndicator;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamToolbarKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamToolbarState;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationApiKt;
import uk.co.valroro.feature.theme.ColorFamily;

/**
 * All fields are final and invoke only reads them, so one instance can be invoked any number of
 * times and always repeats the same call with the same captured arguments.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 11 each name one function, and any other value, negative
     * ones included, falls through to the paywall launcher.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * changed and defaults are never read except to forward them as the fifth and sixth arguments
     * of the chosen function.
     */
    public final int changed;
    public final int defaults;

    /**
     * Shortcut for kind 8 only: the first content function goes into fourth and the second into
     * second, a swap that case 8 undoes. For example new ScreenContentLambda(m, a, b, img, 3, 0)
     * stores first=m, second=b, third=img, fourth=a, and invoke later calls cellImageEntry(m, a,
     * b, img, 3, 0, composer, flags).
     */
    public ScreenContentLambda(Modifier modifier, Function3 firstContent, Function3 secondContent, Image image, int changed, int defaults) {
        this.kind = 8;
        this.first = modifier;
        this.fourth = firstContent;
        this.second = secondContent;
        this.third = image;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General form: slots are stored in argument order and kind comes last; nothing checks that
     * kind is in range or that the slots hold the types its branch will cast to.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                ColorFamily colorFamily = (ColorFamily) this.second;
                WindowInsets windowInsets = (WindowInsets) this.third;
                Function3 function3 = (Function3) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                // Slot order for kind 0 is modifier, color family, insets, then the content
                // function, matching the parameter order of updateAppSurface.
                return AppThemeKt.updateAppSurface(modifier, colorFamily, windowInsets, function3, changed, defaults, composer, intValue);
            }
            case 1: {
                Modifier modifier = (Modifier) this.first;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.second;
                // Kind 1 keeps the text in the third slot and the Function0 in the fourth, so a
                // caller must store them in that order.
                String text = (String) this.third;
                Function0 function0 = (Function0) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return ForgotPasswordScreenKt.emailSentEntry(modifier, snackbarHostStateWrapper, text, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 2: {
                Modifier modifier = (Modifier) this.first;
                OnboardingSnippets onboardingSnippets = (OnboardingSnippets) this.second;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.third;
                Function1 function1 = (Function1) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return MagicLinkScreenKt.updateProvideEmailScreen(modifier, onboardingSnippets, snackbarHostStateWrapper, function1, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 3: {
                Modifier modifier = (Modifier) this.first;
                MagicLinkViewModel magicLinkViewModel = (MagicLinkViewModel) this.second;
                // The two Function0 slots are passed third before fourth, so swapping them when
                // building the lambda swaps which callback lands in which parameter of
                // updateMagicLinkScreen.
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return MagicLinkScreenKt.updateMagicLinkScreen(modifier, magicLinkViewModel, firstAction, secondAction, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 4: {
                Modifier modifier = (Modifier) this.first;
                WalkthroughViewModel.ViewState.Loaded loaded = (WalkthroughViewModel.ViewState.Loaded) this.second;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.third;
                WalkthroughSideEffects walkthroughSideEffects = (WalkthroughSideEffects) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return WalkthroughFragmentKt.loadedContentWithRecompose(modifier, loaded, snackbarHostStateWrapper, walkthroughSideEffects, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 5: {
                Modifier modifier = (Modifier) this.first;
                WalkthroughStepUI walkthroughStepUI = (WalkthroughStepUI) this.second;
                String str = (String) this.third;
                Function2 function2 = (Function2) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return WalkthroughFragmentKt.stepCardWithRecompose(modifier, walkthroughStepUI, str, function2, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 6: {
                Modifier modifier = (Modifier) this.first;
                State state = (State) this.second;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.third;
                WalkthroughSideEffects walkthroughSideEffects = (WalkthroughSideEffects) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return WalkthroughFragmentKt.renderWalkthroughWithRecompose(modifier, state, snackbarHostStateWrapper, walkthroughSideEffects, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 7: {
                // Unlike every other numbered branch, kind 7 has no Modifier: the first slot holds
                // the StartupViewModel.
                StartupViewModel startupViewModel = (StartupViewModel) this.first;
                NavHostController navHostController = (NavHostController) this.second;
                PageNavigation pageNavigation = (PageNavigation) this.third;
                Function1 function1 = (Function1) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return StartupScreenKt.startupScreen(startupViewModel, navHostController, pageNavigation, function1, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 8: {
                Modifier modifier = (Modifier) this.first;
                Function3 firstContent = (Function3) this.fourth;
                Function3 secondContent = (Function3) this.second;
                Image image = (Image) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                return CellComponentsKt.cellImageEntry(modifier, firstContent, secondContent, image, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 9: {
                Modifier modifier = (Modifier) this.first;
                Component component = (Component) this.second;
                String str = (String) this.third;
                Function1 function1 = (Function1) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return LivestreamButtonsKt.updateTickButton(modifier, component, str, function1, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 10: {
                Modifier modifier = (Modifier) this.first;
                LivestreamScreenState livestreamScreenState = (LivestreamScreenState) this.second;
                LivestreamScreenSideEffects livestreamScreenSideEffects = (LivestreamScreenSideEffects) this.third;
                // Here the snackbar wrapper sits in the fourth slot, after the side effects,
                // whereas kind 1 keeps it in the second slot and kinds 2, 4 and 6 in the third.
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return LivestreamScreenKt.invokeLivestreamScreen(modifier, livestreamScreenState, livestreamScreenSideEffects, snackbarHostStateWrapper, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 11: {
                Modifier modifier = (Modifier) this.first;
                LivestreamIndicator livestreamIndicator = (LivestreamIndicator) this.second;
                LivestreamToolbarState livestreamToolbarState = (LivestreamToolbarState) this.third;
                Function0 function0 = (Function0) this.fourth;
                int changed = this.changed;
                int defaults = this.defaults;
                return LivestreamToolbarKt.livestreamToolbar(modifier, livestreamIndicator, livestreamToolbarState, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            default:
                // Reached for every kind outside 0 to 11; the first slot must then hold
                // PaywallNavigation.Args, and no Modifier is passed.
                return PaywallNavigationApiKt.launchPaywallPrimary((PaywallNavigation.Args) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
