/*
 * Runs the weekly signature renewal as queued background work. executeWork enqueues an intent
 * under a fixed job id. onHandleWork then makes a new Glide signature on the application instance,
 * or through the static method with this service as the context when no instance exists.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver.jobservice

import belnelix.alexia.cat.belnelix.AlexiaApplication

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

/**
 * The weekly alarm's work: a new Glide signature, so the images cached under the old one are
 * fetched again.
 */
class SignatureJobIntentService : JobIntentService() {

    /**
     * Runs on a worker thread. Without the application singleton only the stored signature
     * changes, as in SignatureSchedulingService.
     */
    override fun onHandleWork(intent: Intent) {
        val application = AlexiaApplication.getInstance()
        if (application != null) {
            application.generateGlideSignature()
        } else {
            AlexiaApplication.generateGlideSignature(this)
        }
    }

    companion object {

        /**
         * JobIntentService expects one job id for each service class, so every enqueue of this
         * service uses this value.
         */
        private const val JOB_ID = 1001

        fun executeWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, SignatureJobIntentService::class.java, JOB_ID, work)
        }
    }
}
