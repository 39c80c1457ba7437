/*
 * Wraps the account HTTP endpoints as Rx streams and keeps the most recently loaded account in a
 * BehaviorSubject. Only loadUser pushes into that subject: loadAccountLazily reads it first, and
 * clearAccountCache swaps it for an empty one. Each network call builds its service through
 * accountService(). Responses are mapped either inline with the converter and mapper, or through
 * AvatarUploadTarget and AccountResultMapper objects cast to function types. Authentication tokens
 * come from the converter and are saved through LoginDataVault.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountInviteLinkDto
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.BadgesResponse
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto
import uk.co.valroro.feature.account.data.CustomUserFieldsDto
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.MagicLinkParamDto
import uk.co.valroro.feature.account.data.PasswordResetParamDto
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.data.RegisterResponseDto
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.LoginResponseDto

@Singleton
class AccountRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val observeAccount: ObserveAccount,
    private val loginDataVault: LoginDataVault,
    private val accountConverter: AccountConverter,
    private val accountMapper: AccountMapper,
    private val getConfiguration: GetConfiguration,
) {

    /**
     * Replaced rather than cleared in clearAccountCache, so getCachedAccount() reads null again until
     * loadUser succeeds.
     */
    private var accountSubject = BehaviorSubject.create<Account>()

    /**
     * The Retrofit instance is looked up through the provider on every call, and the service is
     * built from it; neither is kept in a field.
     */
    private fun accountService(): AccountServiceRetrofit =
        retrofit.get().create(AccountServiceRetrofit::class.java)

    // Emits the e-mail from the response, or completes empty if it has none
    @Suppress("UNCHECKED_CAST")
    fun changePasswordByToken(
        token: String,
        password: String,
    ): Maybe<String> {
        // The cast to a function type checks only that the object is a one-argument function,
        // because the argument and result types are erased. A type mismatch therefore surfaces
        // only when the response is passed in.
        return accountService()
            .changePassword(token, password)
            .flatMapMaybe(AvatarUploadTarget(2) as (Map<String, *>) -> Maybe<String>)
    }

    fun clearAccountCache() {
        // The observed account stream's cache is cleared first, and then the subject is replaced.
        // From then on, getCachedAccount returns null and loadAccountLazily makes a request until
        // loadUser succeeds again.
        observeAccount.clearInMemoryCache()
        accountSubject = BehaviorSubject.create()
    }

    fun completeOnboardingFlow(): Completable {
        return accountService().completeOnboarding("")
    }

    fun loadBadges(userId: String): Single<BadgesResponse> {
        return accountService().getBadges(userId)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadDigestEmailStatus(): Single<MarketingPreferences> {
        return accountService().getDigestEmailStatus().map(AvatarUploadTarget(0) as (MarketingPreferencesResponse) -> MarketingPreferences)
    }

    fun loadAccountLazily(): Single<Account> {
        // Deferred so the cache is read at subscription rather than at call time. A cached account
        // is emitted with no request; when the cache is null, loadUser runs and fills the subject.
        return Single.defer {
            val account = getCachedAccount()
            if (account != null)
                Single.just(account)
            else
                loadUser()
        }
    }

    fun getCachedAccount(): Account? = accountSubject.value

    fun currentAccount(): Account? = getCachedAccount()

    /**
     * Unlike loadAccountLazily, fetchAccount and refreshAccount always go through loadUser and
     * ignore the cached account. The cache clear inside loadUser happens as soon as they are
     * called, not when their result is subscribed.
     */
    fun fetchAccount(): Single<Account> = loadUser()

    fun refreshAccount(): Completable = loadUser().ignoreElement()

    @Suppress("UNCHECKED_CAST")
    fun loadCustomUserFields(): Single<List<CustomUserField>> {
        return accountService()
            .customUserFields()
            .map(AccountResultMapper(this, 3) as (CustomUserFieldsDto) -> List<CustomUserField>)
    }

    /** The custom fields with the member's stored value of each (one request). */
    fun loadCustomUserFieldsWithValues(): Single<Pair<List<CustomUserField>, List<CustomValue>>> {
        // One request yields both lists. Fields without an id add no value, and fields the
        // converter maps to null add no field. As a result, the two lists can differ in length and
        // are not matched by index.
        return accountService()
            .customUserFields()
            .map { dto ->
                dto.fields.mapNotNull(accountConverter::mapCustomUserField) to
                    dto.fields.mapNotNull { field -> field.id?.let { CustomValue(it, field.value) } }
            }
    }

    // The subject is bound when the call is made, so a later cache clear does not receive this account
    fun loadUser(): Single<Account> {
        // This runs eagerly when loadUser is called, before anyone subscribes.
        // take(1).firstOrError() keeps only the first account and fails with
        // NoSuchElementException if the stream completes empty.
        observeAccount.clearInMemoryCache()
        return observeAccount().take(1).firstOrError()
            .doOnSuccess(accountSubject::onNext)
    }


    @Suppress("UNCHECKED_CAST")
    fun login(email: String, password: String): Single<AuthenticationToken> {
        return accountService()
            .login(LoginParamDto(email = email, password = password))
            .map(AccountResultMapper(this, 0) as (LoginResponseDto) -> AuthenticationToken)
    }

    fun logout(registrationId: String): Completable {
        return accountService().logout(registrationId)
    }

    @Suppress("UNCHECKED_CAST")
    fun loginWithMagicLink(code: String): Completable {
        // The token produced by the mapping step is passed to the wrapped consumer before the call
        // completes. The caller receives only completion or the error, never the token.
        return accountService()
            .magicSessions(MagicLinkParamDto(code))
            .map(AccountResultMapper(this, 1) as (LoginResponseDto) -> AuthenticationToken)
            .doOnSuccess(ConsumerDispatcher(AccountResultMapper(this, 2), 0) as Consumer<AuthenticationToken>)
            .ignoreElement()
    }

    fun requestMagicLink(email: String): Completable {
        return accountService().magicLinks(EmailParamDto(email = email))
    }

    fun getReferralInviteLink(): Single<AccountInviteLinkDto> = accountService().referralInviteLink()

    @Suppress("UNCHECKED_CAST")
    fun registerNewAccount(email: String, password: String): Single<Account> {
        // Only the first configuration emitted is used. A missing privacy policy or terms section
        // sends version 0. For example, a null privacyPolicy with terms version 3 sends
        // privacyPolicyVersion 0 and termsConditionsVersion 3.
        return getConfiguration()
            .take(1).firstOrError()
            .flatMap { config ->
                accountService().register(
                    RegisterParamDto(
                        email = email,
                        password = password,
                        privacyPolicyVersion = config.privacyPolicy?.version ?: 0,
                        termsConditionsVersion = config.termsConditions?.version ?: 0,
                    )
                ).map(AccountResultMapper(this, 4) as (RegisterResponseDto) -> Account)
            }
    }

    fun requestPasswordReset(email: String): Completable {
        return accountService().requestPasswordReset(PasswordResetParamDto(email))
    }

    @Suppress("UNCHECKED_CAST")
    fun updateDigestEmailStatus(digestEmailRequest: DigestEmailRequest): Single<MarketingPreferences> {
        return accountService()
            .setDigestEmailStatus(digestEmailRequest.toDto())
            .map(AvatarUploadTarget(0) as (MarketingPreferencesResponse) -> MarketingPreferences)
    }

    fun updateCustomUserValues(values: JsonObject): Single<Account> {
        // The defer holds back loadUser's cache clear and subject binding until the update has
        // completed. Without it, the reload would be set up before the update request is sent.
        return accountService()
            .updateCustomUserValues(values)
            .andThen(Single.defer { loadUser() })
    }

    fun changeDisplayName(displayName: String): Single<Response<ChangeDisplayNameResponseDto>> =
        accountService().changeDisplayName(displayName)

    @Suppress("UNCHECKED_CAST")
    fun changeDisplayEmail(email: String): Single<Boolean> {
        return accountService()
            .changeDisplayEmail(EmailParamDto(email))
            .map(AvatarUploadTarget(1) as (ChangeEmailResponseDto) -> Boolean)
    }

    companion object {
        /** The Rx consumers of ConsumerDispatcher hand each value to the Kotlin function they wrap. */
        @JvmStatic
        fun consumeValue(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun loginAndStoreToken(repository: AccountRepository, loginResponse: LoginResponseDto): AuthenticationToken {
            // The token is saved to the vault before it is returned, so a failure in save means no
            // token reaches the caller.
            val token = repository.accountConverter.mapAuthenticationToken(loginResponse.authentication)
            repository.loginDataVault.save(token)
            return token
        }

        /**
         * Same conversion as loginAndStoreToken, but nothing is saved.
         */
        @JvmStatic
        fun tokenFromLoginDto(repository: AccountRepository, response: LoginResponseDto): AuthenticationToken =
            repository.accountConverter.mapAuthenticationToken(response.authentication)

        @JvmStatic
        fun saveTokenAction(repository: AccountRepository, token: AuthenticationToken): Any {
            // Returns Unit typed as Any, so this fits where a value-returning function is
            // expected.
            repository.loginDataVault.save(token)
            return Unit
        }

        /**
         * Fields the converter maps to null are dropped.
         */
        @JvmStatic
        fun mapUserFields(repository: AccountRepository, dto: CustomUserFieldsDto): List<CustomUserField> =
            dto.fields.mapNotNull(repository.accountConverter::mapCustomUserField)

        @JvmStatic
        fun toAccount(repository: AccountRepository, registerResponse: RegisterResponseDto): Account =
            repository.accountMapper.mapAccount(registerResponse.account)

        @JvmStatic
        fun toMarketingPreferences(response: MarketingPreferencesResponse): MarketingPreferences =
            response.marketingPreferences.toDomain()

        /** Whether the backend took the new e-mail address. */
        @JvmStatic
        fun isEmailChanged(response: ChangeEmailResponseDto): Boolean = response.changeEmailResult.success

        /**
         * The e-mail lookup runs only on subscription. A null result completes the Maybe empty, so
         * both a missing "email" key and a non-string value such as 5 give an empty Maybe rather
         * than an error.
         */
        @JvmStatic
        fun responseToMaybeSource(response: Map<String, *>): Maybe<String> = Maybe.fromCallable { extractEmail(response) }

        private fun extractEmail(map: Map<String, *>) = map["email"] as? String
    }
}
