/*
 * Runs the repository download off the main thread and delivers its Either on the main looper, so
 * onResult can update views directly.
 */
package belnelix.alexia.cat.belnelix.domain.usecase.download

import belnelix.alexia.cat.belnelix.domain.core.exception.Failure
import belnelix.alexia.cat.belnelix.domain.core.functional.Either
import belnelix.alexia.cat.belnelix.domain.repository.DownloadRepository

import android.os.Handler
import android.os.Looper

import okhttp3.ResponseBody

import kotlin.concurrent.thread

/**
 * Downloads a card's attachment.
 */
class DownloadAttachmentUseCase(private val repository: DownloadRepository) {

    class Params(val url: String)

    /**
     * Downloads on a background thread and hands the outcome to onResult on the main thread.
     */
    operator fun invoke(params: Params, onResult: (Either<Failure, ResponseBody>) -> Unit) {
        /**
         * Each call starts its own thread; concurrent calls run in parallel, and their results are
         * posted in the order the downloads finish.
         */
        thread {
            val result = repository.downloadFile(params.url)
            Handler(Looper.getMainLooper()).post { onResult(result) }
        }
    }
}
