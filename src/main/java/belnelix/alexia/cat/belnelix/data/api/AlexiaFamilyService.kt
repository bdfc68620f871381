/*
 * Declares the Retrofit download call and builds a client for it: getDownloadService turns a bare
 * host into an https base URL with a new OkHttpClient, and downloadFile fetches whatever full URL
 * it is given.
 */
package belnelix.alexia.cat.belnelix.data.api

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Downloads from the school's server. The attachment URLs come whole in the replies, so the base
 * URL only makes Retrofit's builder happy.
 */
interface AlexiaFamilyService {

    /**
     * Not @Streaming: the body is read into memory on the calling (background) thread, so it can
     * be written to disk later from the main thread.
     */
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

    companion object {

        /**
         * host is a bare host (and port), as the url_dynamic_services resource holds it.
         */
        fun getDownloadService(host: String): AlexiaFamilyService =
                Retrofit.Builder()
                        .baseUrl("https://$host/")
                        .client(OkHttpClient())
                        .build()
                        .create(AlexiaFamilyService::class.java)
    }
}
