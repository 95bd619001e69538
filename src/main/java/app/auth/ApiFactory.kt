package app.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.net.Proxy
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Builds the Retrofit client for the bank API from the app's connection setting and the stored session token.
 */
class ApiFactory {

    companion object {

        /** Date format of the dates the API sends, e.g. currentServerTime. */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        private const val TIMEOUT_SECONDS = 30L

        @JvmStatic
        val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()

        /**
         * The base URL is read now, so a client built before the setting changes keeps the old server. Each call
         * carries the token held at the time it is sent.
         */
        @JvmStatic
        fun createRetrofit(
            connectionParametersProvider: ConnectionParametersProvider,
            securityParametersProvider: TokenStorage
        ): Retrofit {
            val parameters = connectionParametersProvider.getConnectionParameters()
            val url = parameters.url
                ?: throw IllegalStateException("No bank server address is set in the connection settings")
            return Retrofit.Builder()
                .baseUrl(url)
                .client(createClient(parameters, securityParametersProvider))
                .addConverterFactory(JsonConverterFactory(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory(gson))
                .build()
        }

        @JvmStatic
        fun createClient(parameters: ConnectionParameters, tokenStorage: TokenStorage?): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            if (!parameters.isProxy) {
                builder.proxy(Proxy.NO_PROXY)
            }
            if (parameters.isTrustAll) {
                trustAll(builder)
            }
            if (tokenStorage != null) {
                builder.addInterceptor(TokenInterceptor(tokenStorage))
            }
            return builder.build()
        }

        /** Only for servers the connection setting marks as trusted whatever their certificate (test stands). */
        private fun trustAll(builder: OkHttpClient.Builder) {
            val trustManager = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val context = SSLContext.getInstance("TLS")
            context.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            builder.sslSocketFactory(context.socketFactory, trustManager)
            builder.hostnameVerifier { _, _ -> true }
        }
    }

    /** Adds "Authorization: <type> <token>" while a token is stored; the type defaults to Bearer. */
    class TokenInterceptor(private val tokenStorage: TokenStorage) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val token = tokenStorage.getToken()
            if (token.isNullOrEmpty()) {
                return chain.proceed(chain.request())
            }
            val type = tokenStorage.getTokenType()?.takeIf { it.isNotEmpty() } ?: "Bearer"
            return chain.proceed(
                chain.request().newBuilder().header("Authorization", "$type $token").build()
            )
        }
    }
}
