/*
 * Extracts a numeric code from an incoming SMS and passes it to a listener. The receiver is built
 * with the expected digit count and the callback. onReceive reads only the first message of the
 * broadcast: through the Telephony helper on KitKat and later, or by decoding the first raw "pdus"
 * entry on earlier versions. It then scans that message body for a digit run of exactly that
 * length. The first match goes to OnReceiveMessageListener.onMessageReceived and scanning stops;
 * with no match, nothing is called.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver;

import belnelix.alexia.cat.belnelix.utils.StringUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class MessageReceiver extends BroadcastReceiver
{
    private static final String TAG = MessageReceiver.class.getSimpleName();
    private static final String REGEX = "[1-6]{6}";
    private int numberOfDigits;
    private OnReceiveMessageListener onReceiveMessageListener;

    /**
     * Leaves numberOfDigits at 0, which no digit run can match, since a run always holds at least
     * one digit. The null listener is therefore never reached on this path.
     */
    public MessageReceiver()
    {

    }

    public MessageReceiver(int numberOfDigits, OnReceiveMessageListener onReceiveMessageListener)
    {
        this();
        this.numberOfDigits = numberOfDigits;
        this.onReceiveMessageListener = onReceiveMessageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();

        SmsMessage smsMessage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Only element 0 is used, so text in later parts of a multipart message is not
            // scanned.
            smsMessage = Telephony.Sms.Intents.getMessagesFromIntent(intent)[0];
        }
        else
        {
            Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus != null)
            {
                smsMessage = SmsMessage.createFromPdu((byte[]) pdus[0]);
            }
        }

        if (smsMessage != null)
        {
            String messageText = smsMessage.getMessageBody();
            if (!StringUtils.isEmpty(messageText))
            {
                // The code is the first run of exactly numberOfDigits digits; shorter and longer
                // runs, such as "10" or a phone number, are skipped whole.
                int i = 0;
                while (i < messageText.length())
                {
                     char c = messageText.charAt(i);
                     if (c >= '0' && c <= '9')
                     {
                         String pinCode = "";
                         // A non-digit ends the run. For example, "12-34" gives "12" and "34".
                         for (int j = i; j < messageText.length(); j++)
                         {
                             char ch = messageText.charAt(j);
                             if (ch >= '0' && ch <= '9')
                             {
                                 pinCode += String.valueOf(ch);
                             }
                             else
                             {
                                 break;
                             }
                         }
                         // For example, with numberOfDigits 6, the body "Code 123456 valid 10 min"
                         // yields "123456"; "10" has length 2 and is passed over.
                         if (pinCode.length() == this.numberOfDigits)
                         {
                             onReceiveMessageListener.onMessageReceived(pinCode);
                             // Returning here means the listener gets at most one code per
                             // broadcast.
                             return;
                         }
                         // Moves i to the run's last digit so the i++ below lands just past the
                         // run; for "12345" i grows by 4 here and 1 below, avoiding a rescan from
                         // "2345".
                         i += pinCode.length() - 1;
                     }
                     i++;
                }
            }
    	}
    }

    /**
     * Receives the matched digits as a string; it is called on the receiver's onReceive thread.
     */
    public interface OnReceiveMessageListener {
        void onMessageReceived(String pinCode);
    }
}
