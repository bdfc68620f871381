/*
 * Domain-side contract for fetching a file by URL that returns the body or a Failure;
 * DownloadRepositoryImpl backs it with Retrofit.
 */
package belnelix.alexia.cat.belnelix.domain.repository

import belnelix.alexia.cat.belnelix.domain.core.exception.Failure
import belnelix.alexia.cat.belnelix.domain.core.functional.Either

import okhttp3.ResponseBody

interface DownloadRepository {

    /**
     * Blocks until the whole file has arrived; call it off the main thread.
     */
    fun downloadFile(url: String): Either<Failure, ResponseBody>
}
