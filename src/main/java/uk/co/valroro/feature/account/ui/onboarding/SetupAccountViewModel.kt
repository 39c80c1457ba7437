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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.UpdateAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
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

    private val disposables = CompositeDisposable()
    private val usernameHint = MutableLiveData<String?>()
    private val username = MutableLiveData<String?>()
    private val customFields = MutableLiveData<Result<List<CustomUserField>>>()
    private val usernameError = MutableLiveData<Throwable>()
    private val account = MutableLiveData<Result<Account>>()
    private val avatarUploadEvents = MutableLiveData<OnAvatarUploadEvent>()
    private val saveResult = MutableLiveData<Result<OnBoardingState>>()

    fun usernameHint(): LiveData<String?> = usernameHint
    fun username(): LiveData<String?> = username
    fun customFields(): LiveData<Result<List<CustomUserField>>> = customFields
    fun usernameError(): LiveData<Throwable> = usernameError
    fun account(): LiveData<Result<Account>> = account
    fun avatarUploadEvents(): LiveData<OnAvatarUploadEvent> = avatarUploadEvents
    fun saveResult(): LiveData<Result<OnBoardingState>> = saveResult

    fun load() {
        getConfiguration().firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {}, onSuccess = { usernameHint.postValue(it.usernameCustomisationDescription) })
            .addTo(disposables)
        accountRepository.loadUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { account.value = Result.failure(it) },
                onSuccess = {
                    username.value = it.displayName
                    account.value = Result.success(it)
                }
            )
            .addTo(disposables)
        accountRepository.loadCustomUserFields()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { customFields.value = Result.failure(it) },
                onSuccess = { customFields.value = Result.success(it) }
            )
            .addTo(disposables)
    }

    fun submit(username: String?, avatarUri: String?, values: JsonObject) {
        val avatar = if (avatarUri == null) Completable.complete() else uploadAvatar(avatarUri)
        val name = updateAccount(username?.trim(), null)
            .doOnError { usernameError.postValue(it) }
            .ignoreElement()
        avatar
            .andThen(name)
            .andThen(Single.defer { accountRepository.updateCustomUserValues(values) }.ignoreElement())
            .andThen(Completable.defer { accountRepository.completeOnboardingFlow() })
            .doOnComplete(ViewModelCleanupAction(this, 0))
            .andThen(Single.defer { getOnBoardingState() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { saveResult.value = Result.failure(it) },
                onSuccess = { saveResult.value = Result.success(it) }
            )
            .addTo(disposables)
    }

    /** Uploads the picked file, reporting its progress, then makes it the avatar. */
    private fun uploadAvatar(uri: String): Completable =
        fileUpload(uri)
            .doOnNext { status -> avatarUploadEvents.postValue(OnAvatarUploadEvent(progress = status.progressPercent)) }
            .filter { it.state == UploadFileStatus.State.Completed }
            .firstOrError()
            .flatMap { status -> onAvatarUpload(status.key) }
            .doOnError { avatarUploadEvents.postValue(OnAvatarUploadEvent(error = it)) }
            .ignoreElement()
            .doOnComplete(ViewModelCleanupAction(this, 1))

    override fun onCleared() = disposables.clear()

    companion object {
        private const val PROFILE_COMPLETED_EVENT = "profile_completed"

        /** The profile is saved and the onboarding completed on the server. */
        @JvmStatic
        fun onSaveCompleted(viewModel: SetupAccountViewModel) {
            viewModel.appEvents.onEvent(PROFILE_COMPLETED_EVENT)
        }

        /** The picked file is the avatar now: no upload runs any more. */
        @JvmStatic
        fun onUploadCompleted(viewModel: SetupAccountViewModel) {
            viewModel.avatarUploadEvents.postValue(OnAvatarUploadEvent())
        }
    }
}
