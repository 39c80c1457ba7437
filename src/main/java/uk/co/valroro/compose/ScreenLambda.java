/*
 * Holds the leading arguments of one composable call in three Object slots, plus changed and
 * defaults, and repeats that call when invoked with a Composer and an Integer flags value. The
 * kind field picks one of twelve target functions: 0 to 10 each name one, and any other value goes
 * to the video-cell function in the default branch. Slots are only cast when invoke runs, so a
 * mismatch between kind and slot types surfaces as a ClassCastException there, not when the lambda
 * is built.
 */
package uk.co.valroro.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel;
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.folder.ui.compose.HorizontalCellKt;
import uk.co.valroro.feature.livestream.ui.compose.AudienceState;
import uk.co.valroro.feature.livestream.ui.compose.ChatKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDebugDialogKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.Stream;
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo;
import uk.co.valroro.feature.livestream.ui.compose.StreamsLayoutKt;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last argument, after the slots and the two ints; nothing validates it, so an
     * out-of-range value selects the default branch without any error.
     */
    public ScreenLambda(Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                WindowInsets windowInsets = (WindowInsets) this.second;
                Function3 content = (Function3) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return AppThemeKt.updateInsetsBox(modifier, windowInsets, content, changed, defaults, composer, intValue);
            }
            case 1:
                return ForgotPasswordScreenKt.forgotPasswordScreenEntry((Modifier) this.first, (ForgotPasswordViewModel) this.second, (Function0) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 2: {
                // Kind 2 has no Modifier: the first slot holds the WalkthroughViewModel, followed
                // by a Function1 and then a Function0.
                WalkthroughViewModel walkthroughViewModel = (WalkthroughViewModel) this.first;
                Function1 function1 = (Function1) this.second;
                Function0 function0 = (Function0) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                return WalkthroughFragmentKt.walkthroughScreenWithRecompose(walkthroughViewModel, function1, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 3: {
                Modifier modifier = (Modifier) this.first;
                SSOViewModel ssoViewModel = (SSOViewModel) this.second;
                Function0 function0 = (Function0) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                return SSOOpenidScreenKt.updateSSOOpenidScreen(modifier, ssoViewModel, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 4: {
                Modifier modifier = (Modifier) this.first;
                SelectCommunityViewModel selectCommunityViewModel = (SelectCommunityViewModel) this.second;
                Function0 function0 = (Function0) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                return SelectCommunityScreenKt.invokeSelectCommunityScreen(modifier, selectCommunityViewModel, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 5: {
                Modifier modifier = (Modifier) this.first;
                SamlViewModel samlViewModel = (SamlViewModel) this.second;
                Function0 function0 = (Function0) this.third;
                int changed = this.changed;
                int defaults = this.defaults;
                return SamlScreenKt.invokeSamlScreen(modifier, samlViewModel, function0, changed, defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            }
            case 6:
                // Kind 6 expects an ImageVector in the second slot and the text String in the
                // third.
                return HorizontalCellKt.iconWithText((Modifier) this.first, (ImageVector) this.second, (String) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 7:
                return ChatKt.chatScreen((Modifier) this.first, (ChatScreenState) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 8:
                return HostLivestreamBannerKt.notifyButtonPreview((Modifier) this.first, (Function0) this.second, (Function3) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 9:
                return LivestreamBannerKt.callAudienceBanner((Modifier) this.first, (StreamInfo) this.second, (AudienceState) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 10:
                // Kind 10 also has no Modifier; the screen state comes first and the debug view
                // model second.
                return LivestreamDebugDialogKt.debugDialogEntry((LivestreamScreenState) this.first, (LivestreamDebugViewModel) this.second, (Function0) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
            default:
                // Every kind other than 0 to 10, negative values included, ends here, and the
                // third slot must then hold a Function4.
                return StreamsLayoutKt.showVideoCellWithChanged((Modifier) this.first, (Stream) this.second, (Function4) this.third, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
