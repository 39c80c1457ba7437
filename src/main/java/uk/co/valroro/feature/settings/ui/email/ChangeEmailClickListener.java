/*
 * Handles the two buttons of the change-email dialog, chosen by kind. Kind 0 validates the typed
 * address, disables the action button and submits the address through the view model's use case.
 * Any other kind dismisses the dialog.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import timber.log.Timber;

import uk.co.valroro.feature.account.domain.Email;
import uk.co.valroro.feature.account.ui.register.RegistrationValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda;

public final class ChangeEmailClickListener implements View.OnClickListener {
    public final int kind;
    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailClickListener(ChangeEmailDialogFragment changeEmailDialogFragment, int i) {
        this.kind = i;
        this.fragment = changeEmailDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        final ChangeEmailDialogFragment changeEmailDialogFragment = this.fragment;
        switch (i) {
            case 0:
                TextInputEditText textInputEditText = (TextInputEditText) changeEmailDialogFragment.editText.getValue();
                // With no field or no text, String.valueOf receives null and yields the string
                // "null", which then goes to the validator.
                final String valueOf = String.valueOf(textInputEditText != null ? textInputEditText.getText() : null);
                if (RegistrationValidator.INSTANCE.isValidEmail(valueOf)) {
                    View actionButton = (View) changeEmailDialogFragment.actionButton.getValue();
                    if (actionButton != null) {
                        // Disabled before the request starts. Nothing in this listener enables it
                        // again, in success or error.
                        actionButton.setEnabled(false);
                    }
                    final ChangeEmailDialogVM viewModel = changeEmailDialogFragment.getViewModel();
                    Single single = viewModel.getEmailUseCase().execute(new Email(valueOf));
                    // SingleFlatMap applies this mapper to the use-case result, and the Single it
                    // returns is what the callbacks below observe.
                    FunctionDispatcher mapper = new FunctionDispatcher(new ChangeEmailSubmitHandler(viewModel, 0), 1);
                    // The result is observed on the Android main thread. The last two arguments
                    // are the callbacks; the success one carries the entered address.
                    Single<Object> flat = new SingleFlatMap(single, mapper);
                    Disposable observer = SubscribersKt.subscribeBy(flat
                            .observeOn(AndroidSchedulers.mainThread()),
                            error -> {
                                // Errors go to a kind 1 ChangeEmailSubmitHandler. The lambda
                                // returns Unit, as the Function1 callback requires.
                                new ChangeEmailSubmitHandler(viewModel, 1).invoke(error);
                                return Unit.INSTANCE;
                            },
                            (Function1) new BoundLambda(25, viewModel, valueOf));
                    // The subscription is added to the view model's disposables, so it is disposed
                    // with them rather than held by the dialog.
                    DisposableKt.plusAssign(viewModel.getDisposables(), observer);
                } else {
                    // Invalid input only logs at debug level. The button stays enabled and no
                    // request is sent.
                    Timber.d("Username is not valid");
                }
                return;
            default:
                // Every kind other than 0 closes the dialog without touching the view model.
                changeEmailDialogFragment.dismiss();
                return;
        }
    }
}
