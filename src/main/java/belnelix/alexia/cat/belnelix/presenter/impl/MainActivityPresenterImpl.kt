/*
 * Composes a support email and hands it to a mail app on the device. The view is cast to an
 * Activity, which supplies the string resources, the package name and the context that the user
 * and push business objects are built from. The body gathers account, institution, app, OS, device
 * and push token details. If no app can send it, a toast is shown instead.
 */
package belnelix.alexia.cat.belnelix.presenter.impl

import belnelix.alexia.cat.belnelix.BuildConfig
import belnelix.alexia.cat.belnelix.R
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl
import belnelix.alexia.cat.belnelix.presenter.MainActivityPresenter
import belnelix.alexia.cat.domain.business.PushBO
import belnelix.alexia.cat.domain.business.UserBO

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class MainActivityPresenterImpl(var view: MainActivityPresenter.View) : MainActivityPresenter.Presenter {

    override fun sendEmail() {
        // The view given to the constructor must be an Activity, because any other implementation
        // makes this cast throw.
        val activity = view as Activity

        // Each business object gets its own AppInterfaceImpl wrapper over the same activity.
        val pushBO = PushBO(AppInterfaceImpl(activity))
        val userBO = UserBO(AppInterfaceImpl(activity))
        val user = userBO.user
        val idCenter = userBO.user.idInstitution
        val nameCenter = userBO.user.nameInstitution

        // ACTION_SENDTO with a bare mailto: URI lets only apps that handle that scheme respond,
        // and the recipient travels in EXTRA_EMAIL as an array.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        emailIntent.data = Uri.parse("mailto:")
        val to = arrayOf(activity.getString(R.string.email_address))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.email_subject))

        // Each entry is a resource label, a space, its value, then a blank line, and the order
        // here is the order the reader sees.
        var emailBody = ""
        emailBody += activity.getString(R.string.email_more_info)
        emailBody += "\n\n\n"
        emailBody += activity.getString(R.string.email_contact)
        emailBody += " "
        emailBody += "\n\n"
        emailBody += activity.getString(R.string.email_user)
        emailBody += " "
        emailBody += user.username
        emailBody += "\n\n"
        emailBody += activity.getString(R.string.email_center_name)
        emailBody += " "
        emailBody += nameCenter
        emailBody += " \n\n"
        emailBody += activity.getString(R.string.email_code_center)
        emailBody += " "
        emailBody += idCenter
        emailBody += "\n\n"
        emailBody += activity.getString(R.string.app_version)
        emailBody += " "
        emailBody += BuildConfig.VERSION_NAME
        emailBody += "\n\n"

        // The OS line puts two resource strings before the release number.
        emailBody += activity.getString(R.string.so_version)
        emailBody += " "
        emailBody += activity.getString(R.string.so)
        emailBody += " "
        emailBody += android.os.Build.VERSION.RELEASE
        emailBody += "\n\n"
        emailBody += activity.getString(R.string.phone_model)
        emailBody += " "
        emailBody += android.os.Build.MODEL
        emailBody += "\n\n"
        emailBody += activity.getString(R.string.email_body_package)
        emailBody += " "
        emailBody += activity.packageName
        emailBody += "\n\n"
        // The push token comes last, on its own line below its label.
        emailBody += activity.getString(R.string.token_push)
        emailBody += " \n"
        emailBody += pushBO.token

        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)

        // The toast uses the application context and the support mail message.
        try {
            activity.startActivity(emailIntent)
        } catch (ex: android.content.ActivityNotFoundException) {
            Toast.makeText(activity.applicationContext, R.string.message_mail_support, Toast.LENGTH_LONG).show()
        }

    }

}
