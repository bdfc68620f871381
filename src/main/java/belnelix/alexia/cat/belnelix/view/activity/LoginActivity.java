/*
 * Signs a user in. login checks the form and builds a LoginPresenterImpl with the credentials,
 * whose loadData answers loginIsOk, goToCentersListScreen when the institution has several
 * centres, or onErrorReceive; a chosen centre comes back through onActivityResult to
 * login(centerId) on that same presenter. After loginIsOk the error catalogue and children loads
 * both start, and the children answer, or any error but a session one, opens MainActivity. The
 * credential fields and loggedIn are the state these callbacks share, and showing the progress
 * also locks the login button.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.entity.MyChildrensItems;
import belnelix.alexia.cat.belnelix.entity.User;
import belnelix.alexia.cat.belnelix.presenter.ErrorPresenter;
import belnelix.alexia.cat.belnelix.presenter.LoginPresenter;
import belnelix.alexia.cat.belnelix.presenter.MyChildrensPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ErrorPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.LoginPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.MyChildrensPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Pantalla de acceso: código de centro, usuario y contraseña. Si la institución tiene varios
 * centros, el usuario elige uno en <code>CentersListActivity</code>. Tras el acceso se cargan el
 * catálogo de errores y los hijos, como en <code>SplashActivity</code>, y se abre
 * <code>MainActivity</code>.
 *
 * @see belnelix.alexia.cat.belnelix.presenter.impl.LoginPresenterImpl
 */
public class LoginActivity extends LoginCheckActivity implements LoginPresenter.ViewPresenter,
        ErrorPresenter.ViewPresenter, MyChildrensPresenter.ViewPresenter, View.OnClickListener {

    /**
     * Only a result with this code and RESULT_OK continues the login.
     */
    private static final int CENTERS_LIST_REQUEST_CODE = 200;

    private EditText codeEt;
    private EditText usernameEt;
    private EditText passwordEt;
    private Button loginButton;
    private ProgressBar progressBar;

    /**
     * Replaced on every login attempt, because it takes the credentials in its constructor. The
     * same instance must then serve login(centerId) when the centre list returns, since it holds
     * the dynamic URL found by loadData.
     */
    private LoginPresenter.UserActionsListener presenter;

    /**
     * Credentials of the current attempt; LoginAsyncTask reads them back to save the user.
     */
    private String username;
    private String password;
    private String idInstitution;

    /**
     * True once the server accepted the credentials; later errors come from the error catalogue or
     * children loads.
     */
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        codeEt = findViewById(R.id.activity_login_code);
        usernameEt = findViewById(R.id.activity_login_username);
        passwordEt = findViewById(R.id.activity_login_password);
        loginButton = findViewById(R.id.activity_login_button);
        progressBar = findViewById(R.id.activity_login_progress_bar);
        TextView forgotPasswordTv = findViewById(R.id.activity_login_forgot_password);
        TextView titleTv = findViewById(R.id.activity_login_title);

        // A non-empty school_code resource fixes the institution code, so its field is hidden;
        // otherwise the user types it.
        String schoolCode = getString(R.string.school_code);
        if (!StringUtils.isEmpty(schoolCode)) {
            codeEt.setText(schoolCode);
            codeEt.setVisibility(View.GONE);
        } else {
            codeEt.setVisibility(View.VISIBLE);
        }

        loginButton.setOnClickListener(this);
        forgotPasswordTv.setOnClickListener(this);
        // Support: a long press on the title copies the push token to the clipboard.
        titleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses whichever presenter is current; the one built at the end of onCreate serves
                // until the first login attempt.
                presenter.copyPushTokenToClipboard();
                Toast.makeText(LoginActivity.this, R.string.login_push_token_copied, Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // Pre-fills the user name and institution of the last user, kept after a logout.
        presenter = new LoginPresenterImpl(this, "", "", "");
        // The answer comes through setUser, which ignores a null user.
        presenter.getUser();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_login_button) {
            login();
        } else if (id == R.id.activity_login_forgot_password) {
            startActivity(new Intent(this, RecoveryActivity.class));
        }
    }

    private void login() {
        String code = codeEt.getText().toString().trim();
        String user = usernameEt.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces stay part of it.
        String pwd = passwordEt.getText().toString();

        // dataIsCorrect checks only the user name and the password, so the code is checked here.
        if (!dataIsCorrect(user, pwd)) {
            return;
        }
        if (code.isEmpty()) {
            Toast.makeText(this, R.string.login_message_error_code_school, Toast.LENGTH_LONG).show();
            return;
        }

        username = user;
        password = pwd;
        idInstitution = code;
        // A new attempt starts logged out, so onErrorReceive shows its errors instead of moving
        // on.
        loggedIn = false;
        showHideProgress(true);
        presenter = new LoginPresenterImpl(this, user, pwd, code);
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Going back from the centre list leaves the form as it was.
        if (requestCode == CENTERS_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            showHideProgress(true);
            // 0 is the fallback when the centre list set no id, and it reaches the presenter as
            // is.
            presenter.login(data.getIntExtra("ExtraCenterId", 0));
        }
    }

    @Override
    public void setUser(User user) {
        // With no saved user the form stays empty.
        if (user == null) {
            return;
        }
        usernameEt.setText(user.getUsername());
        // A hidden code field keeps the fixed school_code instead of the saved institution.
        if (codeEt.getVisibility() == View.VISIBLE) {
            codeEt.setText(user.getIdInstitution());
        }
    }

    @Override
    public void goToCentersListScreen(ArrayList<Center> centersList) {
        // The progress is hidden while the list is open, and onActivityResult shows it again only
        // when a centre comes back.
        showHideProgress(false);
        Intent intent = new Intent(this, CentersListActivity.class);
        intent.putParcelableArrayListExtra(CentersListActivity.EXTRA_CENTERS_LIST, centersList);
        startActivityForResult(intent, CENTERS_LIST_REQUEST_CODE);
    }

    /**
     * The user is saved. The error catalogue and the children list (whose colours the wall uses)
     * are loaded before the main screen opens, as the splash screen does.
     */
    @Override
    public void loginIsOk() {
        loggedIn = true;
        // Only onReceiveData from the children load, or a later error, opens the main screen.
        new ErrorPresenterImpl(this).loadData();
        new MyChildrensPresenterImpl(this).loadData();
    }

    @Override
    public void onReceiveData(MyChildrensItems myChildrensItems) {
        // The children themselves are not used here; their arrival is the signal to move on.
        launchMainActivity();
    }

    private void launchMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // finish takes the login screen off the back stack, so back from MainActivity does not
        // return to it.
        finish();
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        // Once logged in, any error but a session error (3) still opens the main screen, as the
        // splash screen does.
        if (loggedIn && errorCode != 3) {
            launchMainActivity();
            return;
        }
        loggedIn = false;
        showHideProgress(false);
        // The form keeps its input, so the user can correct it and try again.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHideProgress(Boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The button is disabled whenever the progress shows, so a second tap cannot start a
        // parallel attempt.
        loginButton.setEnabled(!show);
    }

    @Override
    public String getUsername() {
        // Null until the first login attempt sets it.
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getIdInstitution() {
        return idInstitution;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
