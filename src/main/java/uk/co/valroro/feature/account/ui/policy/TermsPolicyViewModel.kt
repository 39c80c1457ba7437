/*
 * Loads the terms and privacy policy state for a legal type read from the saved state, and reports
 * that the user accepted the current document versions. loadPolicyState marks the screen as
 * loading, then writes each result to both the screenState StateFlow and the policyState LiveData.
 * reportAcceptedPolicies reads one configuration, reports its versions and then publishes an
 * OnAcceptPolicy event. Load and report failures are logged, mapped to strings and sent to
 * errorChannel. Every subscription is added to one CompositeDisposable, which is cleared in
 * onCleared.
 */
package uk.co.valroro.feature.account.ui.policy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.error.ErrorMapper
import javax.inject.Inject

@HiltViewModel
class TermsPolicyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getTermsPolicyState: GetTermsPolicyState,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    /**
     * Holds the load and report subscriptions so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    private val policyState = MutableLiveData<Result<TermsPolicyState>>()
    private val acceptPolicy = MutableLiveData<OnAcceptPolicy>()

    private val screenState = MutableStateFlow(TermsPolicyScreenState())
    /**
     * With a buffered channel, trySend does not suspend. receiveAsFlow gives each message to only
     * one collector.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)

    val errorMessages: Flow<String> = errorChannel.receiveAsFlow()

    /**
     * Falls back to BOTH when no value is stored under LEGAL_TYPE.
     */
    val legalType: LegalType
        get() = savedStateHandle[LEGAL_TYPE] ?: LegalType.BOTH

    val screenStateFlow: StateFlow<TermsPolicyScreenState> = screenState.asStateFlow()

    fun getPolicyState(): MutableLiveData<Result<TermsPolicyState>> = policyState

    fun getAcceptPolicy(): MutableLiveData<OnAcceptPolicy> = acceptPolicy

    fun loadPolicyState() {
        // doOnSubscribe sets isLoading before the use case runs. Each of the two handlers then
        // sets it back to false.
        getTermsPolicyState.execute(legalType)
            .doOnSubscribe { markScreenLoading() }
            .subscribeBy(
                onSuccess = { state -> onLoadSuccess(state) },
                onError = { throwable -> onLoadError(throwable) }
            ).addTo(disposables)
    }

    private fun markScreenLoading() {
        screenState.value = screenState.value.copy(isLoading = true)
    }

    private fun onLoadSuccess(state: TermsPolicyState) {
        // copy keeps every other field of the current screen state.
        screenState.value = screenState.value.copy(isLoading = false, termsPolicyState = state)
        policyState.value = Result.success(state)
    }

    private fun onLoadError(throwable: Throwable) {
        Timber.e(throwable, "Failed to load terms policy state")
        screenState.value = screenState.value.copy(isLoading = false)
        policyState.value = Result.failure(throwable)
        // The mapped error is turned into text with toString before it is queued for the UI.
        errorChannel.trySend(errorMapper.map(throwable).toString())
    }

    fun reportAcceptedPolicies() {
        // take(1) and firstOrError turn the configuration stream into a Single of its first value.
        // If the stream completes empty, firstOrError fails, and handleReportFailure receives the
        // error.
        getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { configuration -> acceptPolicies(configuration) }
            .subscribeBy(
                onSuccess = { onPolicyAccepted(it) },
                onError = { handleReportFailure(it) },
            )
            .addTo(disposables)
    }

    /**
     * Null versions are reported as 0, but the agreement is built from the raw nullable values.
     * For example, terms 3 with no privacy policy reports (3, 0). andThen emits the agreement only
     * after the report completes.
     */
    private fun acceptPolicies(configuration: Configuration): Single<AcceptedAgreement> {
        val termsVersion = configuration.termsConditions?.version
        val policyVersion = configuration.privacyPolicy?.version
        val agreement = AcceptedAgreement.fromVersions(termsVersion, policyVersion)

        return reportLegalDocuments.reportLegalDocuments2(
            termsVersion ?: 0,
            policyVersion ?: 0
        ).andThen(Single.just(agreement))
    }

    /**
     * The onConsume lambda replaces the value with an OnAcceptPolicy whose fields are all null, so
     * an observer that resubscribes sees no pending result.
     */
    private fun onPolicyAccepted(acceptedAgreement: AcceptedAgreement) {
        acceptPolicy.value = OnAcceptPolicy(acceptedAgreement = acceptedAgreement, true) {
            acceptPolicy.value = OnAcceptPolicy()
        }
    }

    /**
     * accepted stays null here, and throwable carries the cause. onConsume resets the event in the
     * same way as on success.
     */
    private fun handleReportFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to report legal documents")
        errorChannel.trySend(errorMapper.map(throwable).toString())
        acceptPolicy.value = OnAcceptPolicy(throwable = throwable) {
            acceptPolicy.value = OnAcceptPolicy()
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * This is a one-shot result event. Fields that are all null mean that nothing is pending.
     */
    data class OnAcceptPolicy(
        val acceptedAgreement: AcceptedAgreement? = null,
        val accepted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    companion object {
        private const val LEGAL_TYPE = "LEGAL_TYPE"
    }
}
