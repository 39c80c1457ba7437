package uk.co.valroro.start

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Signs in on the backend stand-in at [baseUrl]; answers the session's access token. */
fun signInToken(baseUrl: String, email: String = "alice@example.com", password: String = "alice-pass-1"): String {
    val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
    val json = OkHttpClient().newCall(Request.Builder().url(baseUrl + "api/v1/sessions").post(body).build())
        .execute().use { it.body!!.string() }
    return JsonParser.parseString(json).asJsonObject["authentication"].asJsonObject["accessToken"].asString
}

/** A Retrofit on [baseUrl] whose requests carry the Bearer token of a sign-in with [email] and [password]. */
fun signedInRetrofit(baseUrl: String, email: String = "alice@example.com", password: String = "alice-pass-1"): Retrofit {
    val token = signInToken(baseUrl, email, password)
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    return Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
