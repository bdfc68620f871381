/*
 * Runs the SMS code authorization for one request, named by a GUID and described by a count of
 * digits that arrive in the intent extras or in saved state. The user asks for a code with
 * requestButton and enters it in SMSCodeComponent; while the screen is resumed, a MessageReceiver
 * listening for incoming SMS can fill the code in. Finishing the code or tapping sendButton checks
 * its length and passes it to SMSAuthorizationPresenterImpl. The presenter answers through
 * onRequestCodeOk, onSendCodeOk or onErrorReceive, each of which closes the progress dialog; a
 * successful send finishes the activity.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.MessageReceiver;
import belnelix.alexia.cat.belnelix.presenter.SMSAuthorizationPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.SMSAuthorizationPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.view.components.SMSCodeComponent;
import belnelix.alexia.cat.belnelix.view.components.TimerButtonComponent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class SMSAuthorizationActivity extends GeneralActivity implements
        SMSAuthorizationPresenter.ViewPresenter, MessageReceiver.OnReceiveMessageListener {

    private SMSCodeComponent smsCodeComponent;
    private ViewGroup container;
    private TimerButtonComponent requestButton;
    private TextView textTv;
    private TimerButtonComponent sendButton;
    private SMSAuthorizationPresenterImpl presenter;
    private MessageReceiver smsReceiver;
    /**
     * The same two keys are used for the launch extras and for saved state, so both are read the
     * same way.
     */
    private static final String AUTHORIZATION_DIGITS = "AUTHORIZATION_DIGITS";
    private static final String AUTHORIZATION_GUID = "GUID_AUTHORIZATION";
    /**
     * Stays -1 without extras; if the extras lack the key, getInt returns 0. In both cases the
     * no-number text is shown, because only values above zero count.
     */
    private int authDigits = -1;
    /**
     * Bundle.getString returns null when the key is missing, so this can end up null, not "".
     */
    private String guidAuthorization = "";

    /**
     * A static overload with parameters, separate from Activity.getIntent(); it packs the GUID and
     * digit count under the keys onCreate reads back.
     */
    public static Intent getIntent(FragmentActivity activity, String guidAuthorization,
                                   int authorizationDigits) {
        Intent intent = new Intent(activity, SMSAuthorizationActivity.class);
        Bundle extras = new Bundle();
        extras.putString(AUTHORIZATION_GUID, guidAuthorization);
        extras.putInt(AUTHORIZATION_DIGITS, authorizationDigits);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_authorization_authorize));

        if (savedInstanceState != null) {
            // Called directly so both fields are set before the layout text and the presenter use
            // them; the framework calls it again after onStart, which reads the same values once
            // more.
            onRestoreInstanceState(savedInstanceState);
        } else {
            if (getIntent() != null && getIntent().getExtras() != null) {
                authDigits = getIntent().getExtras().getInt(AUTHORIZATION_DIGITS);
                guidAuthorization = getIntent().getExtras().getString(AUTHORIZATION_GUID);
            }
        }

        setContentView(R.layout.activity_sms_authorization);
        setToolbar(getString(R.string.authorization_title));
        setToolbarGoUp(true);
        setCloseToolbarIcon();
        smsCodeComponent = findViewById(R.id.fragment_sms_authorization_sms_component);
        container = findViewById(R.id.activity_container);
        requestButton = findViewById(R.id.fragment_sms_authorization_request_code);
        requestButton.setEnableText(getString(R.string.authorization_send));
        sendButton = findViewById(R.id.fragment_sms_authorization_send_code);
        textTv = findViewById(R.id.activity_sms_authorization_text);
        // The digit count is padded to two places: 7 shows as "07" and 12 as "12".
        if (authDigits > 0)
            textTv.setText(getString(R.string.authorization_number_text, String.format("%02d", authDigits)));
        else
            textTv.setText(getString(R.string.authorization_no_number_text));
        setListeners();
        // The GUID is fixed when the presenter is built, which is why extras or saved state are
        // read before this line.
        presenter = new SMSAuthorizationPresenterImpl(this, guidAuthorization);
        // Gets the code component's size and this activity as listener; it must exist before
        // onResume registers it.
        smsReceiver = new MessageReceiver(smsCodeComponent.size(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the values that onRestoreInstanceState reads back under the same keys.
        outState.putInt(AUTHORIZATION_DIGITS, authDigits);
        outState.putString(AUTHORIZATION_GUID, guidAuthorization);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            authDigits = savedInstanceState.getInt(AUTHORIZATION_DIGITS);
            guidAuthorization = savedInstanceState.getString(AUTHORIZATION_GUID);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the screen is shown, an incoming SMS fills in the code.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is attached only while the
        // screen is in the foreground and is registered again on every resume.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up or close icon behaves like the back button.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setListeners() {
        // Completing the code in the component submits it at once, along the same path as
        // sendButton.
        smsCodeComponent.setOnFinishCodeListener(new SMSCodeComponent.OnFinishCodeListener() {
            @Override
            public void onCodeFinished() {
                sendCode();
            }
        });
        requestButton.setOnFinishCounterListener(new TimerButtonComponent.OnFinishCounterListener() {
            @Override
            public void onCounterFinished() {
                // Once the countdown ends, the button is enabled again, offering to resend.
                if (requestButton != null && getContext() != null) {
                    requestButton.setEnableText(getContext().getString(R.string.authorization_send_again));
                    requestButton.setEnabled(true);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only gets the disabled style here; it is really disabled in
                // onRequestCodeOk, and the progress dialog stays open until a presenter callback
                // closes it.
                presenter.requestCode();
                requestButton.showDisabledStyle();
                showHideProgress(true);
            }
        });
    }

    private void sendCode() {
        // A code of the wrong length only shows a toast; no progress dialog opens and no request
        // is made.
        if (smsCodeComponent.isValidLength()) {
            showSendProgress();
            presenter.sendCode(smsCodeComponent.getText());
        } else {
            Toast.makeText(this, getString(R.string.authorization_incorrect_lenght), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSendProgress() {
        showProgressDialog(getString(R.string.authorization_code_loading));
    }

    @Override
    public void showHideProgress(Boolean show) {
        // Requesting and sending use different loading messages, but both go through
        // dismissProgressDialog, so passing false closes whichever one is open.
        if (show)
            showProgressDialog(getString(R.string.authorization_request_loading));
        else
            dismissProgressDialog();
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        // Closes the dialog before handing the code and message to ErrorTreatmentUtils.
        showHideProgress(false);
        ErrorTreatmentUtils.generalErrorTreatment(this, errorCode, message);
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns the application context, not the activity; the counter listener uses it to read
        // strings.
        return getApplicationContext();
    }

    @Override
    public void onRequestCodeOk() {
        Toast.makeText(this, getString(R.string.authorization_code_succesfull), Toast.LENGTH_SHORT).show();
        showHideProgress(false);
        // The resend countdown starts once the code is on its way.
        requestButton.setEnabled(false);
    }

    @Override
    public void onSendCodeOk() {
        showHideProgress(false);
        Toast.makeText(this, getString(R.string.authorization_successfull), Toast.LENGTH_LONG).show();
        // Closing the screen after a successful send also pauses it, which unregisters the SMS
        // receiver.
        finish();
    }

    @Override
    public void onMessageReceived(String message) {
        if (smsCodeComponent != null) {
            // The received message text goes into the code component exactly as it came.
            smsCodeComponent.setText(message);
        }
    }
}
