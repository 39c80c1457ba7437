/*
 * Packs many one-argument callbacks into a single Function1 class. Each instance carries an int
 * selector; invoke casts its argument to the type the chosen target expects and forwards it to a
 * static method on an account, onboarding, notification, login, startup or media class. The
 * target's return value is returned unchanged, so one class serves as mapper, error handler and
 * dialog or player configurator. The selector is final, so an instance always routes to the same
 * target.
 */
package uk.co.valroro.feature.account.domain;

import android.app.Dialog;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.ChangeEmailResponseDto;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner;
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService;
import uk.co.valroro.feature.account.ui.gcm.GcmManager;
import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment;
import uk.co.valroro.feature.account.ui.onboarding.MultipleSelectView;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.saml.PwaToken;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupScreenState;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.account.ui.welcome.ExoPlayerFactory;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.network.LoginResponseDto;

// Shared function object; the selector picks which static body to run.
public final class AvatarUploadTarget implements Function1 {
    public final int selector;

    /**
     * There is no range check: a selector such as 42 or -1 is accepted and later routes to
     * ExoPlayerFactory.configureBuilder.
     */
    public AvatarUploadTarget(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the call, so a wrong argument type throws ClassCastException. For
        // example, selector 1 given a String fails before isEmailChanged is reached.
        switch (this.selector) {
            case 0:
                // Cases 0 to 3 call static methods on AccountRepository and SettingsRepository
                // that take no repository instance; the bound variants are dispatched by
                // AccountResultMapper.
                return AccountRepository.toMarketingPreferences((MarketingPreferencesResponse) obj);
            case 1:
                return AccountRepository.isEmailChanged((ChangeEmailResponseDto) obj);
            case 2:
                // The raw Map cast does not check key or value types, so any mismatch only
                // surfaces inside responseToMaybeSource.
                return AccountRepository.responseToMaybeSource((Map) obj);
            case 3:
                return SettingsRepository.mapChangeEmailResponse((ChangeEmailResponseDto) obj);
            case 4:
                // Cases 4, 5, 8 to 11, 14 and 19 all take a Throwable; any other argument type
                // fails at the cast.
                return OnAvatarUpload.handleUploadError((Throwable) obj);
            case 5:
                return RefreshUserSession.logRegistrationFailure((Throwable) obj);
            case 6:
                return DeletePageDialogs.applyLockDialog((Dialog) obj);
            case 7:
                return DeletePageDialogs.applyLockDialogCancel((Dialog) obj);
            case 8:
                return DeepLinkBanner.ViewModel.logBannerError((Throwable) obj);
            case 9:
                return DeepLinkBanner.ViewModel.logBannerActionError((Throwable) obj);
            case 10:
                return DiscipleFirebaseMessagingService.logTokenError((Throwable) obj);
            case 11:
                return GcmManager.handleSendError((Throwable) obj);
            case 12:
                return EditAccountFragment.isFieldEditable((CustomUserField) obj);
            case 13:
                return MultipleSelectView.ModalBottomSheet.ItemAdapter.ignoreItemClick((MultipleSelectView.ModalBottomSheet.Item) obj);
            case 14:
                return SetupAccountViewModel.logSetupError((Throwable) obj);
            case 15:
                // Cases 15 to 17 take an Integer, so an int passed through the generic Function1
                // arrives boxed. A null argument passes the cast and reaches the target.
                return WalkthroughSideEffects.ignorePage((Integer) obj);
            case 16:
                return WalkthroughSideEffects.ignoreSkip((Integer) obj);
            case 17:
                return WalkthroughSideEffects.ignoreNext((Integer) obj);
            case 18:
                return OpenidRequestFactory.mapConfiguration((Configuration) obj);
            case 19:
                return SSOViewModel.logError((Throwable) obj);
            case 20:
                return SSOViewModel.extractToken((LoginResponseDto) obj);
            case 21:
                return TermsPolicyScreenKt.noOpAgreementCallbackEntry((AcceptedAgreement) obj);
            case 22:
                return SamlWebViewAuthModel.logPwaTokenOf((String) obj);
            case 23:
                return SamlWebViewAuthModel.tokenToMaybe((PwaToken) obj);
            case 24:
                return ForceUpgradeDialogFactory.configureDialog((Dialog) obj);
            case 25:
                // Cases 25 and 26 both cast to the raw AnimatedContentTransitionScope type, so its
                // type parameters are not checked here.
                return StartupScreenKt.enterTransitionEntry((AnimatedContentTransitionScope) obj);
            case 26:
                return StartupScreenKt.exitTransitionEntry((AnimatedContentTransitionScope) obj);
            case 27:
                return StartupViewModel.setLoadingState((StartupScreenState) obj);
            case 28:
                return ExoPlayerFactory.passThroughDataSource((DataSource.Factory) obj);
            default:
                // Catches selector 29 and every value outside 0 to 28. Cases 28 and default both
                // reach ExoPlayerFactory, but with different argument types.
                return ExoPlayerFactory.configureBuilder((ExoPlayer.Builder) obj);
        }
    }
}
