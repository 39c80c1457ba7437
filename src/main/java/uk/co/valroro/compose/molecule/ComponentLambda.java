/*
 * Lets one class stand in for nine component composables and a fallback. A caller fixes the kind,
 * a content value, a modifier-or-callback value and two masks. Each invoke casts the captured
 * values to the types that kind's target expects. It then passes them to the target together with
 * both captured masks, the Composer and the incoming int, and returns the target's result. Every
 * field is final, so repeated invocations replay identical arguments.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel;
import uk.co.valroro.feature.folder.ui.main.AssetCellKt;
import uk.co.valroro.feature.folder.ui.main.FolderCellKt;
import uk.co.valroro.feature.folder.ui.main.UiAsset;
import uk.co.valroro.feature.folder.ui.main.UiFolder;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;
import uk.co.valroro.feature.livestream.ui.compose.BannerKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;

/**
 * Composable {@code (Composer, Int)} lambda that forwards a modifier-like value, a content
 * value and two masks to one of several component composables, selected by {@link #kind}.
 */
public final class ComponentLambda implements Function2<Object, Object, Object> {

    /**
     * Codes 0 to 8 pick the named branches; any other value, including a negative one, reaches the
     * default branch, liveIconRowPreview.
     */
    public static final int KIND_SNACKBAR_COMPONENT = 0;
    public static final int KIND_SNACKBAR_HOST_COMPONENT = 1;
    public static final int KIND_SNACKBAR_COLOR_SCHEMES = 2;
    public static final int KIND_INTRO_HEADER = 3;
    public static final int KIND_WELCOME_CONTENT = 4;
    public static final int KIND_ASSET_CELL = 5;
    public static final int KIND_FOLDER_CELL = 6;
    public static final int KIND_RENDER_BANNER = 7;
    public static final int KIND_RENDER_CHAT = 8;

    /**
     * Read only by the switch in invoke, and it also fixes which runtime types content and
     * modifier must hold.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind, for example SnackbarData for 0 and a Function3 for 7. A
     * mismatch throws ClassCastException only when invoke runs, not at construction.
     */
    public final Object content;
    /**
     * Usually a Modifier, but kind 2 casts it to Function2 and kind 4 casts it to Function0.
     */
    public final Object modifier;
    /**
     * Both captured masks are forwarded in this order, ahead of the Composer and the incoming int.
     */
    public final int changed;
    public final int changedFlags;

    /**
     * Accepts any Object for modifier, so it is the constructor to use for kinds 2 and 4, whose
     * modifier slot holds a function.
     */
    public ComponentLambda(int changed,
                           int changedFlags,
                           int kind,
                           Object content,
                           Object modifier) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Same fields in another parameter order. Modifier is typed Modifier here, so this constructor
     * suits only kinds whose branch casts modifier to Modifier.
     */
    public ComponentLambda(Modifier modifier,
                           Object content,
                           int changed,
                           int changedFlags,
                           int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * The incoming int arrives boxed, and unboxing a null throws NullPointerException before any
     * branch runs.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int flags = (Integer) changedArg;

        switch (kind) {
            case KIND_SNACKBAR_COMPONENT:
                return SnackbarKt.snackbarComponent(
                    (SnackbarData) content,
                    (Modifier) modifier,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_SNACKBAR_HOST_COMPONENT:
                return SnackbarKt.snackbarHostComponent(
                    (SnackbarHostStateWrapper) content,
                    (Modifier) modifier,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_SNACKBAR_COLOR_SCHEMES:
                // Modifier carries a Function2 here, which the Modifier-typed constructor cannot
                // supply.
                return SnackbarKt.provideSnackbarColorSchemes(
                    (SnackbarColorSchemes) content,
                    (Function2) modifier,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_INTRO_HEADER:
                return IntroComponents.introHeader(
                    (IntroComponents) content,
                    (Modifier) modifier,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_WELCOME_CONTENT:
                return WelcomeScreenKt.welcomeContent(
                    (WelcomeScreenViewModel) content,
                    (Function0) modifier,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            // From this branch on, modifier is passed first and content second, the reverse of
            // kinds 0 to 4.
            case KIND_ASSET_CELL:
                return AssetCellKt.assetCell(
                    (Modifier) modifier,
                    (UiAsset) content,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_FOLDER_CELL:
                return FolderCellKt.folderCell(
                    (Modifier) modifier,
                    (UiFolder) content,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_RENDER_BANNER:
                // For this kind, content must be a Function3.
                return BannerKt.renderBanner(
                    (Modifier) modifier,
                    (Function3) content,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            case KIND_RENDER_CHAT:
                return ChatKt.renderChat(
                    (Modifier) modifier,
                    (ChatScreenState) content,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );

            // Here content must be a LivestreamColorScheme.
            default:
                return HostLivestreamBannerKt.liveIconRowPreview(
                    (Modifier) modifier,
                    (LivestreamColorScheme) content,
                    changed,
                    changedFlags,
                    (Composer) composer,
                    flags
                );
        }
    }
}
