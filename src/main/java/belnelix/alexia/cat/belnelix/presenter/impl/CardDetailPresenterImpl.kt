/*
 * Loads one card's detail and opens its attachments. loadData starts a background task that builds
 * the detail URL from the stored dynamic host and the user token, fetches the detail, and on the
 * main thread passes it to ErrorTreatmentUtils. On an ok response the detail is mapped together
 * with the children collection and guidReferenteA and handed to the view.
 * performAttachmentDownload goes through the download use case: a successful body is written under
 * the app's files directory and then opened through a FileProvider URI. Any failure shows a toast.
 */
package belnelix.alexia.cat.belnelix.presenter.impl

import belnelix.alexia.cat.belnelix.R
import belnelix.alexia.cat.belnelix.data.api.AlexiaFamilyService
import belnelix.alexia.cat.belnelix.data.repository.DownloadRepositoryImpl
import belnelix.alexia.cat.belnelix.domain.core.exception.Failure
import belnelix.alexia.cat.belnelix.domain.repository.DownloadRepository
import belnelix.alexia.cat.belnelix.domain.usecase.download.DownloadAttachmentUseCase
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl
import belnelix.alexia.cat.belnelix.entity.mapper.CardDetailMapper
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface
import belnelix.alexia.cat.belnelix.presenter.CardDetailPresenter
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils
import belnelix.alexia.cat.domain.business.CardDetailBO
import belnelix.alexia.cat.domain.business.DynamicUrlBO
import belnelix.alexia.cat.domain.business.MyChildrensBO
import belnelix.alexia.cat.domain.business.UserBO
import belnelix.alexia.cat.domain.entity.CardDetailDomain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection

import okhttp3.ResponseBody

class CardDetailPresenterImpl(private val viewPresenter: CardDetailPresenter.ViewPresenter,
                              private val guid: String,
                              private val tipoObjeto: Int,
                              private val guidReferenteA: String) : GeneralPresenter.UserActionsListener {

    /**
     * Built while the object is constructed, so a null view context throws here, before init runs.
     */
    private val downloadService = AlexiaFamilyService.getDownloadService(viewPresenter.context!!.getString(R.string.url_dynamic_services))
    private var downloadRepository: DownloadRepository
    private var downloadUseCase : DownloadAttachmentUseCase


    /**
     * Property initializers and init run in declaration order, so downloadService is already set
     * when the repository wraps it.
     */
    init {
        downloadRepository = DownloadRepositoryImpl(downloadService)
        downloadUseCase = DownloadAttachmentUseCase(downloadRepository)
    }


    override fun loadData() {
        // An AsyncTask instance can execute only once, so each call creates a new one.
        CardDetailAsyncTask().execute()
    }

    fun performAttachmentDownload(url: String, fileName: String ) {

        // Each download's callback keeps its own name, so a second download started before the
        // first finishes does not rename the first one's file.
        downloadUseCase.invoke(DownloadAttachmentUseCase.Params(url)) { it.either(::handleFailure) { body -> handleDownladSuccess(body, fileName) } }
    }

    private fun handleFailure(failure: Failure) {
        // Every branch does nothing, so all failure kinds end in the same toast below.
        when (failure) {
            is Failure.NetworkFailure -> Unit
            is Failure.ServerError -> Unit
            is Failure.FeatureFailure -> Unit
        }
        // With no context the failure passes without any message.
        viewPresenter.context?.let { Toast.makeText(it, R.string.unknown_error, Toast.LENGTH_LONG).show() }
    }

    private fun handleDownladSuccess(item: ResponseBody, fileName: String) {


        viewPresenter.context?.let {
            // The file is opened only after the whole body was written; a false result means
            // nothing further happens.
            if (writeResponseBodyToDisk(it, item, fileName)) {

                openFile(fileName)
            }
        }

    }


    /**
     * Returns true only when the stream was copied to the end and flushed. It returns false when
     * the name resolves outside filesDir or any IOException occurs. The outer catch also covers
     * IOException thrown by close() in the finally block.
     */
    private fun writeResponseBodyToDisk(context: Context, body: ResponseBody, fileName: String): Boolean {
        try {
            val file = resolveInFilesDir(context, fileName) ?: return false

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                // Copies in 4096-byte chunks; read returns -1 at end of stream. For a 10000-byte
                // body the reads are 4096, 4096 and 1808, and the log shows 4096, 8192 and 10000.
                val fileReader = ByteArray(4096)

                // OkHttp reports -1 when the length is unknown; the value is used only in the log
                // line.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                // Opening the stream this way truncates any existing file with the same name.
                outputStream = FileOutputStream(file)

                while (true) {
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    fileSizeDownloaded += read.toLong()

                    Log.d(CardDetailPresenterImpl::class.java.simpleName, "file download: $fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                return false
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }

                if (outputStream != null) {
                    outputStream.close()
                }
            }
        } catch (e: IOException) {
            return false
        }

    }


    /**
     * Canonicalizes both paths so that ".." segments and symlinks are resolved before the check.
     * The file is accepted only if it lies strictly below filesDir. For example, "a.pdf" becomes
     * files/a.pdf and passes, while "../x" resolves beside files and yields null.
     */
    private fun resolveInFilesDir(context: Context, fileName: String): File? {
        return try {
            val baseDir = context.filesDir.canonicalFile
            val file = File(baseDir, fileName).canonicalFile
            if (file.path.startsWith(baseDir.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    private fun openFile(fileName: String) {


        // Resolves the name through the same check as the writer, so the opened file is the one
        // that was written; a rejected name returns silently.
        val file = resolveInFilesDir(viewPresenter.context!!, fileName) ?: return

        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // (package name plus ".provider") has a path configured that covers filesDir.
        val uriFromFile = FileProvider.getUriForFile(viewPresenter.context!!, "${viewPresenter.context!!.applicationContext.packageName}.provider", file)
        // The type is guessed from the file extension only and can be null, in which case the
        // intent carries no type.
        val type = URLConnection.guessContentTypeFromName(file.absolutePath)
        val intent = Intent(Intent.ACTION_VIEW)

        intent.setDataAndType(uriFromFile, type)
        // The read grant lets the chosen app open the content URI; NO_HISTORY keeps the viewer out
        // of the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

        try {
            viewPresenter.context!!.startActivity(Intent.createChooser(intent,"Open"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(viewPresenter.context, "There's no program to open this file", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Inner class, so it can reach the presenter's fields; errors are turned into an error code
     * instead of propagating to the main thread.
     */
    internal inner class CardDetailAsyncTask : AsyncTask<Void, Void, CardDetailDomain>() {

        override fun doInBackground(vararg params: Void?): CardDetailDomain {


            var cardDetailDomain: CardDetailDomain

            try {

                val cardDetailUrl = getCardDetailUrl()

                cardDetailDomain = CardDetailBO().getDetail(cardDetailUrl)

            } catch (ex: Exception) {
                // Any exception, including one from building the URL, becomes an empty detail with
                // errorCode -2, which onPostExecute passes on to the error treatment.
                cardDetailDomain = CardDetailDomain().apply {
                    errorCode = -2
                }
            }


            return cardDetailDomain
        }

        override fun onPostExecute(cardDetailDomain: CardDetailDomain) {

            ErrorTreatmentUtils.generalErrorTreatment(
                    cardDetailDomain,
                    viewPresenter,
                    object : ResponseOkInterface {
                        override fun okResponse() {
                            val cardDetailMapper = CardDetailMapper()
                            // If the children collection is missing, the view receives nothing and
                            // no error is shown.
                            val myChildrenItemsDataModel = MyChildrensBO(AppInterfaceImpl(viewPresenter.context)).getMyChildrenItems()

                            if (myChildrenItemsDataModel != null &&
                                    myChildrenItemsDataModel.coleccion != null) {

                                val result = cardDetailMapper.transform(guidReferenteA,
                                        myChildrenItemsDataModel.coleccion,
                                        cardDetailDomain)


                                viewPresenter.onReceiveData(result)

                            }


                        }
                    })


            }

    }

    private fun getCardDetailUrl(): String{

        val appInterface = AppInterfaceImpl(viewPresenter.context!!.applicationContext)
        val userBO = UserBO(appInterface)
        val urlBO = DynamicUrlBO(appInterface)
        val dynamicUrlEntity = urlBO.getDynamicUrlEntity()!!

        return Uri.Builder()
                .scheme(dynamicUrlEntity.scheme)
                .encodedAuthority(dynamicUrlEntity.url)
                .appendPath(viewPresenter.context!!.getString(R.string.url_path))
                .appendPath(viewPresenter.context!!.getString(R.string.url_path_communication))
                .appendPath(viewPresenter.context!!.getString(R.string.url_function_wall_data_detail))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.token)
                .appendQueryParameter("guidObjeto", guid)
                .appendQueryParameter("tipoObjeto", tipoObjeto.toString())
                .appendQueryParameter("guidReferenteA", guidReferenteA)
                .build()
                .toString()



    }
}
