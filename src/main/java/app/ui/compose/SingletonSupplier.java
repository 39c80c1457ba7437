/*
 * Supplies a default or shared value for each kind fixed at construction. invoke takes no
 * arguments and reads no state except kind, so every call with the same kind goes through the same
 * branch. Kinds 0, 13 and 15 first read a static field before producing their result. Kinds 0 and
 * 13 build a new object on every call, while the other kinds return whatever their static factory
 * gives.
 */
package app.ui.compose;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.google.android.material.datepicker.CalendarItemStyleCompat;
import com.google.android.material.datepicker.PagerStylesCustomizer;
import com.google.android.material.timepicker.TimePickerViewAccessor;
import com.skydoves.landscapist.DrawablePainterKt;
import com.skydoves.landscapist.components.ImagePluginComponent;
import com.skydoves.landscapist.components.LocalImageComponentKt;
import com.skydoves.landscapist.glide.LocalGlideProviderKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import uk.co.valroro.compose.molecule.ButtonsKt;
import uk.co.valroro.compose.molecule.ExpandableTextKt;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.compose.organism.PageErrorPreviewsKt;
import uk.co.valroro.compose.runtime.CompositionLocalsKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.MultipleSelectView;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorSchemeKt;
import uk.co.valroro.view.EditTextSelectable;

public final class SingletonSupplier implements Function0 {
    /**
     * Values 0 to 28 pick explicit cases, and every other value picks the final default.
     */
    public final int kind;

    public SingletonSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // the read only makes sure the holder class is initialised
                int ignored = LocalImageComponentKt.a;
                // Every call builds a new component around a new empty list, so two calls never
                // return the same list.
                return new ImagePluginComponent(new ArrayList<>());
            }
            case 1:
                return LivestreamColorSchemeKt.defaultColorScheme();
            case 2:
                // Kinds 2, 3 and 4 call b, c and a in that order, so the case number does not
                // follow the method letter.
                return CalendarItemStyleCompat.Palette.b();
            case 3:
                return CalendarItemStyleCompat.Palette.c();
            case 4:
                return CalendarItemStyleCompat.Palette.a();
            case 5:
                return PagerStylesCustomizer.a();
            case 6:
                // Kinds 6 to 12 all read from TimePickerViewAccessor, in the order g, b, h, a, e,
                // d, f.
                return TimePickerViewAccessor.g();
            case 7:
                return TimePickerViewAccessor.b();
            case 8:
                return TimePickerViewAccessor.h();
            case 9:
                return TimePickerViewAccessor.a();
            case 10:
                return TimePickerViewAccessor.e();
            case 11:
                return TimePickerViewAccessor.d();
            case 12:
                return TimePickerViewAccessor.f();
            case 13: {
                // the read only makes sure the holder class is initialised
                Object ignored = DrawablePainterKt.a;
                // Bound to the main looper, so work posted to it runs on the main thread whichever
                // thread called invoke. A new Handler is made on every call.
                return new Handler(Looper.getMainLooper());
            }
            case 14:
                // Returns the shared Unit instance rather than null, unlike kind 15.
                return Unit.INSTANCE;
            case 15: {
                // the read only makes sure the holder class is initialised
                StaticProvidableCompositionLocal ignored = LocalGlideProviderKt.a;
                // This kind yields null, so a caller that takes it as a default must accept null.
                return null;
            }
            case 16:
                return CharDirectionality.a();
            case 17:
                return EditTextSelectable.defaultValue();
            case 18:
                return ButtonsKt.noOpAction();
            case 19:
                return ExpandableTextKt.getUnitValue();
            case 20:
                return SnackbarKt.getSnackbarColorSchemes();
            case 21:
                return PageErrorPreviewsKt.noOp();
            case 22:
                return CompositionLocalsKt.currentColorFamily();
            case 23:
                return ChangePasswordScreenKt.createFormState();
            case 24:
                return ForgotPasswordScreenKt.noOp();
            case 25:
                return MultipleSelectView.ModalBottomSheet.defaultCallback();
            case 26:
                return MultipleSelectView.ModalBottomSheet.defaultAction();
            case 27:
                return WalkthroughSideEffects.ignoreRetry();
            case 28:
                // Kind 28 and the default call two different SamlWebViewAuthModel methods,
                // emptyMaybe and emptyMaybeSource.
                return SamlWebViewAuthModel.emptyMaybe();
            default:
                // Every kind above 28 or below 0 arrives here.
                return SamlWebViewAuthModel.emptyMaybeSource();
        }
    }
}
