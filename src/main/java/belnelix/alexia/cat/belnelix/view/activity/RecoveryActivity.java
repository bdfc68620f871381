/*
 * Lets a user ask for a password recovery by entering an email and a centre code, and shows the
 * server's answer. onCreate binds and wires the views first, then creates the RecoveryPresenter
 * and calls loadData, which can fill the centre code through setCenterCode. The button and the
 * Enter key on the code field run the same checks: the email must match Android's email pattern
 * and the code must not be empty. Only then is requestPassword called and the progress bar shown;
 * onRecoverySuccess and onRecoveryFail hide it again and show the message.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.User;
import belnelix.alexia.cat.belnelix.presenter.RecoveryPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.RecoveryPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * <code>Activity</code> para proporcionar la contraseña en caso de olvidar al usuario
 * */
public class RecoveryActivity extends AppCompatActivity implements View.OnClickListener,
        RecoveryPresenter.ViewPresenter, View.OnKeyListener {

    private EditText editTextRecovery;
    private EditText editTextCenterCode;
    private Button buttonRecovery;
    private TextView textViewError;
    private TextView textViewEmailRecoveryOk;
    /**
     * Created in onCreate only after the views exist, because its callbacks write straight into
     * them.
     */
    private RecoveryPresenter.Presenter presenter;
    private ImageView imageView_close;
    private TextInputLayout editTextEmailLayout;
    private TextInputLayout editTextCodeLayout;
    private ProgressBar progressBar;

    /**
     * Constructor por defecto
     */
    public RecoveryActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);
        bindViews();
        prepareViews();

        // Must come after bindViews and prepareViews: if loadData answers through setCenterCode,
        // editTextCenterCode has to be bound already, and its value then replaces the one
        // prepareViews wrote.
        presenter = new RecoveryPresenterImpl(this);
        presenter.loadData();
    }

    /**
     * Metodo que referencia los elementos del <code>xml</code>
     */
    private void bindViews() {
        editTextRecovery = findViewById(R.id.editText_recovery);
        textViewError = findViewById(R.id.textView_pass_err);
        buttonRecovery = findViewById(R.id.button_recovery);
        textViewEmailRecoveryOk = findViewById(R.id.recovery_mail_sent_ok);
        editTextCenterCode = findViewById(R.id.editText_center_code);
        editTextEmailLayout = findViewById(R.id.layout_email);
        editTextCodeLayout = findViewById(R.id.layout_code);
        imageView_close = findViewById(R.id.imageView_close);
        // Both input layouts are made visible here whatever the layout file sets.
        editTextEmailLayout.setVisibility(View.VISIBLE);
        editTextCodeLayout.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.recovery_progressbar);
    }

    /**
     * Metodo que inicializa los elementos del <code>xml</code>
     */
    private void prepareViews() {
        buttonRecovery.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
        editTextCenterCode.setOnKeyListener(this);
        // A non-empty school_code resource pre-fills the centre code field; when it is empty the
        // field is shown so the user can type the code.
        String schoolCode = getString(R.string.school_code);
        if (!StringUtils.isEmpty(schoolCode)){
            editTextCenterCode.setText(schoolCode);
        } else {
            editTextCenterCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCenterCode(User centerCode) {
        // Overwrites whatever is in the field, including the school_code value set in
        // prepareViews.
        editTextCenterCode.setText(centerCode.getIdInstitution());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_recovery: {
                String email = editTextRecovery.getText().toString();
                String centerCode = editTextCenterCode.getText().toString();
                if (isValidEmail(email)) {
                    if (!centerCode.isEmpty()) {
                        // Clears any earlier message before the request; the progress bar stays
                        // visible until a recovery callback hides it.
                        textViewError.setText("");
                        presenter.requestPassword(email, centerCode);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        textViewError.setText(R.string.recovery_code_empty);
                    }
                } else {
                    textViewError.setText(R.string.recovery_password_no_ok);
                }
                break;
            }
            case R.id.imageView_close: {
                // Starts a new LoginActivity without calling finish(), so this screen stays on the
                // back stack.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter pressed down in the centre code field runs the same checks and request as the
        // button; any other key edits the field as usual.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            String email = editTextRecovery.getText().toString();
            String centerCode = editTextCenterCode.getText().toString();
            if (isValidEmail(email)) {
                if (!centerCode.isEmpty()) {
                    textViewError.setText("");
                    presenter.requestPassword(email, centerCode);
                    progressBar.setVisibility(View.VISIBLE);
                    // Returns true only when the request was sent; if a check fails the message is
                    // shown and false is returned, so the Enter key is also passed on to normal
                    // handling.
                    return true;
                } else {
                    textViewError.setText(R.string.recovery_code_empty);
                }
            } else {
                textViewError.setText(R.string.recovery_password_no_ok);
            }
        }
        return false;
    }

    /**
     * Check if the username inserted is a valid email
     *
     * @param email String
     * @return true if it's a valid email
     */
    private Boolean isValidEmail(String email) {
        // matches() needs the whole string to fit the pattern, so an address with surrounding
        // spaces fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onRecoverySuccess(String message) {
        // A success message that contains "e-mail" goes to the error text and leaves the button in
        // place; any other message hides the button and appears in the confirmation text.
        if (message.contains("e-mail")) {
            progressBar.setVisibility(View.GONE);
            textViewError.setText(message);
        } else {
            progressBar.setVisibility(View.GONE);
            buttonRecovery.setVisibility(View.INVISIBLE);
            textViewEmailRecoveryOk.setVisibility(View.VISIBLE);
            textViewEmailRecoveryOk.setText(message);
        }
    }

    @Override
    public void onRecoveryFail(String message) {
        // The progress bar is hidden on failure as well, so another attempt starts from a clean
        // state.
        progressBar.setVisibility(View.GONE);
        textViewError.setText(message);
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns the activity itself rather than the application context.
        return this;
    }

    /**
     * The progress bar is shown and hidden directly in onClick, onKey and the recovery callbacks,
     * not through this method.
     */
    @Override
    public void showHideProgress(Boolean show) {
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
    }

}
