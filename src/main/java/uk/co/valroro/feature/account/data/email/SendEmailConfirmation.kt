package uk.co.valroro.feature.account.data.email

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import io.reactivex.Single

/** Asks the server to mail the confirmation link to the account's address again. */
class SendEmailConfirmation @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    operator fun invoke(): Completable =
        Single.defer { retrofit.get().create(Api::class.java).send() }
            .flatMapCompletable(::mapResponse)

    companion object {
        /** 2xx sent; any other answer fails with its HttpException. */
        @JvmStatic
        fun mapResponse(response: Response<Unit>): Completable =
            if (response.isSuccessful) Completable.complete() else Completable.error(HttpException(response))
    }

    interface Api {
        @POST("/api/v2/account/email_confirmations")
        fun send(): Single<Response<Unit>>
    }
}
