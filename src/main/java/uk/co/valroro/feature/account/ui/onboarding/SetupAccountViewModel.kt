/*
 * View model for the profile setup screen. load starts three independent requests on io threads:
 * the configuration's username hint, the user's account and the custom field list, each with its
 * own subscription. submit builds one sequential chain: the avatar upload when a URI is given, the
 * display name, an optional e-mail change, the custom field values and onboarding completion, and
 * then it reads the onboarding state. The companion handlers write the results into private
 * MutableLiveData fields that the getter methods expose read-only. onCleared disposes everything
 * that is still pending.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.UpdateAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.upload.data.extractErrorMessage
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.appevents.AppEvents

/**
 * Profile setup: loads the account, the username hint and the custom fields; submitting uploads
 * the chosen avatar, saves the display name and the field values, completes the onboarding and
 * answers the new onboarding state.
 */
@HiltViewModel
class SetupAccountViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val accountRepository: AccountRepository,
    private val appEvents: AppEvents,
    private val getOnBoardingState: GetOnBoardingState,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val updateAccount: UpdateAccount,
) : ViewModel() {

    /** The avatar upload's progress (null when none runs), its error, and what to do next. */
    data class OnAvatarUploadEvent(
        val progress: Int? = null,
        val error: Throwable? = null,
        val action: (() -> Unit)? = null,
    )

    /**
     * Holds every load, save and upload subscription, so onCleared can cancel them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written with postValue from an io thread (see load), so it may arrive after the other
     * fields.
     */
    private val usernameHint = MutableLiveData<String?>()
    private val username = MutableLiveData<String?>()
    /**
     * Result keeps a failed load apart from an empty list: failure(error) versus
     * success(emptyList()).
     */
    private val customFields = MutableLiveData<Result<List<CustomUserField>>>()
    /**
     * Written only by onSaveError.
     */
    private val usernameError = MutableLiveData<Throwable>()
    /**
     * Kotlin's lazy defaults to synchronized mode: the LiveData is built once, on the first access
     * of the property.
     */
    @Suppress("UNCHECKED_CAST")
    private val account: MutableLiveData<Result<Account>> by lazy(SetupAccountViewModelSupplier(this, 1) as () -> MutableLiveData<Result<Account>>)
    @Suppress("UNCHECKED_CAST")
    private val avatarUploadEvents: MutableLiveData<OnAvatarUploadEvent> by lazy(SetupAccountViewModelSupplier(this, 2) as () -> MutableLiveData<OnAvatarUploadEvent>)
    @Suppress("UNCHECKED_CAST")
    private val saveResult: MutableLiveData<Result<OnBoardingState>> by lazy(SetupAccountViewModelSupplier(this, 0) as () -> MutableLiveData<Result<OnBoardingState>>)

    /**
     * The getters expose each MutableLiveData as read-only LiveData, so only this class writes
     * values.
     */
    fun usernameHint(): LiveData<String?> = usernameHint
    fun username(): LiveData<String?> = username
    fun customFields(): LiveData<Result<List<CustomUserField>>> = customFields
    fun usernameError(): LiveData<Throwable> = usernameError
    fun account(): LiveData<Result<Account>> = account
    fun avatarUploadEvents(): LiveData<OnAvatarUploadEvent> = avatarUploadEvents
    fun saveResult(): LiveData<Result<OnBoardingState>> = saveResult

    @Suppress("UNCHECKED_CAST")
    fun load() {
        // There is no observeOn here, so the hint is posted from the io thread; firstOrError takes
        // only the first configuration and fails if the stream ends empty.
        getConfiguration().firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = AvatarUploadTarget(14) as (Throwable) -> Unit, onSuccess = { usernameHint.postValue(it.usernameCustomisationDescription) })
            .addTo(disposables)
        // Each load is its own subscription, so one failing does not cancel the others.
        accountRepository.loadUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 3), 1),
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 4), 3),
            )
            .addTo(disposables)
        // Only the field list is loaded here, whereas EditAccountViewModel loads the fields
        // together with their values.
        accountRepository.loadCustomUserFields()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 5), 3),
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 0), 3),
            )
            .addTo(disposables)
    }

    /** [email], when given, becomes the account's e-mail address before the profile is saved. */
    fun submit(username: String?, avatarUri: String?, values: JsonObject, email: String? = null) {
        // With no URI there is no upload: an already completed Completable lets the chain go
        // straight on to the name.
        val avatar = if (avatarUri == null) Completable.complete() else uploadAvatar(avatarUri)
        // The name is trimmed, e.g. "  Ann " is sent as "Ann"; a null username stays null.
        val name = updateAccount(username?.trim(), null)
            .doOnError(SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 2), 3))
            .ignoreElement()
        // defer keeps changeDisplayEmail from being called at submit time, so it runs only after
        // the avatar and name steps complete; an answer of false becomes EmailNotChangedException,
        // which fails the chain.
        val changeEmail = if (email == null) Completable.complete() else Completable.defer {
            accountRepository.changeDisplayEmail(email).flatMapCompletable { changed ->
                if (changed) Completable.complete() else Completable.error(EmailNotChangedException())
            }
        }
        // andThen starts each step only after the previous one completes, and the first error
        // skips the rest: a refused name, say, leaves the e-mail, the custom values and the
        // onboarding untouched. The defer wrappers hold back the repository calls until their
        // turn. subscribeOn starts the chain on an io thread, and observeOn brings the final
        // result to the main thread.
        avatar
            .andThen(name)
            .andThen(changeEmail)
            .andThen(Single.defer { accountRepository.updateCustomUserValues(values) }.ignoreElement())
            .andThen(Completable.defer { accountRepository.completeOnboardingFlow() })
            .doOnComplete(ViewModelCleanupAction(this, 0))
            .andThen(Single.defer { getOnBoardingState() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 1), 0),
                SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 10), 3),
            )
            .addTo(disposables)
    }

    /** The backend kept the old e-mail address. */
    class EmailNotChangedException : IllegalStateException("The e-mail address was not changed")

    /** Uploads the picked file, reporting its progress, then makes it the avatar. */
    private fun uploadAvatar(uri: String): Completable =
        fileUpload(uri)
            .doOnSubscribe(SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 6), 2))
            .doOnNext(SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 7), 2))
            // A failed upload fails the avatar with the storage's own error message.
            .doOnNext { status -> (status.state as? UploadFileStatus.State.Failed)?.error?.let { throw IOException(it.extractErrorMessage(), it) } }
            .filter { it.state == UploadFileStatus.State.Completed }
            .firstOrError()
            .flatMap { status -> onAvatarUpload(status.key) }
            .doOnError(SetupAccountViewModelConsumer(SetupAccountViewModelCallback(this, 8), 3))
            .ignoreElement()
            .doOnComplete(ViewModelCleanupAction(this, 1))

    /**
     * Disposing stops an upload or save in flight; its later steps and callbacks then do not run.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        // The app event name that onSaveCompleted passes to AppEvents.
        private const val PROFILE_COMPLETED_EVENT = "profile_completed"

        /** The username hint could not be read: the field shows none. */
        @JvmStatic
        fun logSetupError(error: Throwable): Any {
            // Logged at warning level only; no LiveData is written.
            Timber.w(error, "Loading the username hint failed")
            return Unit
        }

        // Each call returns a new MutableLiveData with no value, so observers get nothing until a
        // result is set.
        @JvmStatic
        fun getInitialState(viewModel: SetupAccountViewModel) = MutableLiveData<Result<OnBoardingState>>()

        @JvmStatic
        fun getAccountState(viewModel: SetupAccountViewModel) = MutableLiveData<Result<Account>>()

        @JvmStatic
        fun getUploadState(viewModel: SetupAccountViewModel) = MutableLiveData<OnAvatarUploadEvent>()

        // Rx consumers that hand the value to the view model's callback.
        @JvmStatic
        fun acceptState(callback: SetupAccountViewModelCallback, value: Any?) { callback.invoke(value) }

        @JvmStatic
        fun acceptAccount(callback: SetupAccountViewModelCallback, value: Any?) { callback.invoke(value) }

        @JvmStatic
        fun acceptUpload(callback: SetupAccountViewModelCallback, value: Any?) { callback.invoke(value) }

        @JvmStatic
        fun acceptResult(callback: SetupAccountViewModelCallback, value: Any?) { callback.invoke(value) }

        /** The custom fields could not be loaded. */
        @JvmStatic
        fun onLoadError(viewModel: SetupAccountViewModel, error: Throwable): Any {
            // Assigning value uses setValue, which LiveData allows only on the main thread.
            viewModel.customFields.value = Result.failure(error)
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onCustomFieldsLoaded(viewModel: SetupAccountViewModel, fields: List<*>): Any {
            viewModel.customFields.value = Result.success(fields as List<CustomUserField>)
            return Unit
        }

        /** The custom fields with the member's stored values: onboarding shows the fields alone. */
        @JvmStatic
        fun onPairLoaded(viewModel: SetupAccountViewModel, fieldsAndValues: Pair<*, *>): Any =
            onCustomFieldsLoaded(viewModel, fieldsAndValues.first as List<*>)

        @JvmStatic
        fun onAccountLoaded(viewModel: SetupAccountViewModel, account: Account): Any {
            // username is set before account, so observers of username are updated first.
            viewModel.username.value = account.displayName
            viewModel.account.value = Result.success(account)
            return Unit
        }

        @JvmStatic
        fun onAccountError(viewModel: SetupAccountViewModel, error: Throwable): Any {
            viewModel.account.value = Result.failure(error)
            return Unit
        }

        /** The display name was refused. */
        @JvmStatic
        fun onSaveError(viewModel: SetupAccountViewModel, error: Throwable): Any {
            // postValue rather than setValue: LiveData accepts it from any thread and delivers on
            // the main thread.
            viewModel.usernameError.postValue(error)
            return Unit
        }

        @JvmStatic
        fun onOnBoardingStateLoaded(viewModel: SetupAccountViewModel, state: OnBoardingState): Any {
            viewModel.saveResult.value = Result.success(state)
            return Unit
        }

        /** Saving the profile or reading the onboarding state after it failed. */
        @JvmStatic
        fun onStateError(viewModel: SetupAccountViewModel, error: Throwable): Any {
            // Calling submit again after a failure reruns the whole chain, including an upload
            // that had already succeeded.
            viewModel.saveResult.value = Result.failure(error)
            return Unit
        }

        /** The upload starts: its progress shows from 0. */
        @JvmStatic
        fun onUploadSubscribed(viewModel: SetupAccountViewModel, disposable: Disposable): Any {
            // Progress 0 is posted as soon as the upload is subscribed, before the first status
            // arrives.
            viewModel.avatarUploadEvents.postValue(OnAvatarUploadEvent(progress = 0))
            return Unit
        }

        @JvmStatic
        fun onUploadStatusChanged(viewModel: SetupAccountViewModel, status: UploadFileStatus): Any {
            // The percentage is passed on as is: a status at 40 posts OnAvatarUploadEvent(progress
            // = 40).
            viewModel.avatarUploadEvents.postValue(OnAvatarUploadEvent(progress = status.progressPercent))
            return Unit
        }

        @JvmStatic
        fun onUploadError(viewModel: SetupAccountViewModel, error: Throwable): Any {
            // progress stays null, so the event reports only the error.
            viewModel.avatarUploadEvents.postValue(OnAvatarUploadEvent(error = error))
            return Unit
        }

        /** The profile is saved and the onboarding completed on the server. */
        @JvmStatic
        fun onSaveCompleted(viewModel: SetupAccountViewModel) {
            viewModel.appEvents.onEvent(PROFILE_COMPLETED_EVENT)
        }

        /** The picked file is the avatar now: no upload runs any more. */
        @JvmStatic
        fun onUploadCompleted(viewModel: SetupAccountViewModel) {
            // An event with progress, error and action all null: the upload is over without a
            // failure.
            viewModel.avatarUploadEvents.postValue(OnAvatarUploadEvent())
        }
    }
}
