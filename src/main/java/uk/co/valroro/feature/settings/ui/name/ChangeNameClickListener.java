/*
 * Handles the change-name button. It reads the dialog's name field, checks the text with
 * UsernameValidator, and if it is valid asks the view model's repository to change the display
 * name. The reply is mapped by the view model's handleHttpResponse and then by a second mapper,
 * and it is delivered on the Android main thread. The subscription is added to the view model's
 * disposables, so disposing them cancels it.
 */
package uk.co.valroro.feature.settings.ui.name;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator;
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher;
import uk.co.valroro.feature.purchase.data.PurchaseCallbackDispatcher;
import uk.co.valroro.feature.purchase.data.PurchaseFunctionDispatcher;
import uk.co.valroro.feature.search.data.ResponseMapper;

public final class ChangeNameClickListener implements View.OnClickListener {
    public final UsernameValidator validator;
    public final ChangeNameDialogFragment fragment;

    public ChangeNameClickListener(UsernameValidator validator, ChangeNameDialogFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText editText = fragment.nameInput;
        // nickname is null when the field is missing or empty of an Editable, and the validator is
        // still called with that null.
        String nickname = editText != null && editText.getText() != null ?
            editText.getText().toString() : null;
        if (validator.isValid(nickname, false)) {
            ChangeNameDialogVM dialogVM = (ChangeNameDialogVM) fragment.viewModelLazy.getValue();
            // Guards the repository call, so a null name that passes validation sends no request.
            if (nickname != null) {
                Single single = dialogVM.repository.changeDisplayName(nickname);
                // Reference to the view model's handler that turns the HTTP response into the result DTO
                ChangeNameDialogVM$updateName$1 handleResponse = new ChangeNameDialogVM$updateName$1(1, dialogVM,
                        ChangeNameDialogVM.class, "handleHttpResponse",
                        "handleHttpResponse(Lretrofit2/Response;)Luk/co/valroro/feature/account/data/ChangeDisplayNameResponseDto;",
                        0);
                // The first map turns the retrofit Response into a ChangeDisplayNameResponseDto
                // through the view model's handleHttpResponse.
                SingleMap responseMap = new SingleMap<>(single, new ResponseMapper(handleResponse, 1));
                PurchaseCallbackDispatcher resultMapper = new PurchaseCallbackDispatcher(new PurchaseFunctionDispatcher(17), 24);
                // subscribeBy gets the error callback first, the LambdaDispatcher bound to the
                // view model. It gets the success callback second, UpdateNameSuccessHandler with
                // the submitted name. observeOn runs both on the main thread.
                Disposable observer = SubscribersKt.subscribeBy(
                        new SingleMap<>(responseMap, resultMapper).observeOn(AndroidSchedulers.mainThread()),
                        (Function1) new LambdaDispatcher(dialogVM, 17),
                        new UpdateNameSuccessHandler(dialogVM, nickname));
                DisposableKt.plusAssign(dialogVM.disposables, observer);
            }
        } else {
            // An invalid name only logs a debug line tagged with the dialog name, and no
            // repository call is made.
            Timber.Forest.d("ChangeNameDialogFragment");
        }
    }
}
