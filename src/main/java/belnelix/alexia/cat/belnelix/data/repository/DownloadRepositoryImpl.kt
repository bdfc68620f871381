/*
 * Turns the blocking Retrofit download into an Either, so callers get the response body or a
 * Failure instead of an exception or null.
 */
package belnelix.alexia.cat.belnelix.data.repository

import belnelix.alexia.cat.belnelix.data.api.AlexiaFamilyService
import belnelix.alexia.cat.belnelix.domain.core.exception.Failure
import belnelix.alexia.cat.belnelix.domain.core.functional.Either
import belnelix.alexia.cat.belnelix.domain.repository.DownloadRepository

import okhttp3.ResponseBody

import java.io.IOException

class DownloadRepositoryImpl(private val service: AlexiaFamilyService) : DownloadRepository {

    /**
     * A connection that fails is a NetworkFailure; a reply that is not a success, or has no body,
     * is a ServerError.
     */
    override fun downloadFile(url: String): Either<Failure, ResponseBody> {
        return try {
            // execute blocks the calling thread; an IOException from it, such as no network or a
            // timeout, becomes NetworkFailure below.
            val response = service.downloadFile(url).execute()
            // body() gives null on an unsuccessful reply, so the status and the body are both
            // checked.
            val body = response.body()
            if (response.isSuccessful && body != null) Either.Right(body) else Either.Left(Failure.ServerError)
        } catch (e: IOException) {
            Either.Left(Failure.NetworkFailure)
        }
    }
}
