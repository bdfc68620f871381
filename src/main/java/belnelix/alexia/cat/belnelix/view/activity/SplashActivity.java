package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.MyChildrensItems;
import belnelix.alexia.cat.belnelix.presenter.ErrorPresenter;
import belnelix.alexia.cat.belnelix.presenter.MyChildrensPresenter;
import belnelix.alexia.cat.belnelix.presenter.UpdateTokenPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ErrorPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.MyChildrensPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.UpdateTokenPresenterImpl;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Pantalla inicial de la aplicación, desde aquí se llama al servicio de acceso, si no hay sesión se
 * carga la pantalla de <code>login</code> y si ya está logada se comprueban los hijos asociados al padre.
 *
 * @see belnelix.alexia.cat.belnelix.view.activity.LoginActivity
 * @see belnelix.alexia.cat.belnelix.presenter.impl.ErrorPresenterImpl
 * @see belnelix.alexia.cat.belnelix.presenter.impl.MyChildrensPresenterImpl
 */
public class SplashActivity extends GeneralActivity implements MyChildrensPresenter.ViewPresenter, ErrorPresenter.ViewPresenter, UpdateTokenPresenter.ViewPresenter {
    private static final String TAG = "SplashActivity";

    /**
     * Duración del <code>SplashActivity</code>
     */
    private static final int DURATION = 2000;
    /**
     * Kept so onPause can cancel the pending launch.
     */
    private TimerTask task;
    /**
     * Kept so onPause can cancel it too, which ends its thread.
     */
    private Timer timer;

    private ProgressBar progressBar;

    /**
     * Constructor por defecto
     */
    public SplashActivity() {
        // Required empty public constructor
    }

    /**
     * Método en el que instanciaremos los datos al crear la pantalla
     *
     * @param savedInstanceState <code>Bundle</code> con los elementos necesario para recrear
     *                           una <code>View</code> si se ha destruído.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_splash));

        progressBar = findViewById(R.id.activity_splash_progress_bar);
        // The bar may be absent from the layout, so the tint is applied only when it is found.
        if(progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Metodo que se utiliza para controlar el <code>ActivityLifecycle</code> al comenzar la <code>Activity</code>
     *
     * @see #launchActivity()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new task is scheduled on every resume, so coming back after a pause restarts the full
        // delay.
        task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread after DURATION milliseconds.
                launchActivity();
            }
        };
        // Each resume creates its own Timer.
        timer = new Timer();
        timer.schedule(task, DURATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen before the delay ends cancels the pending launch.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Método que controla si el usuario está logado o no, si no tenemos sesión provocamos el <code>Intent</code> del <code>LoginActivity</code>
     * si por el contrario estamos logados invocamos el <code>Presenter</code> correspondiente para actualizar el token.
     *
     * @see belnelix.alexia.cat.belnelix.view.activity.LoginActivity
     * @see UpdateTokenPresenterImpl
     */
    protected void launchActivity() {
        // Both a logged-in user and a stored dynamic URL entity are needed; if either is missing,
        // the login screen opens.
        if (applicationIsLogged() && hasSavedEntity()) {
            UpdateTokenPresenterImpl updateTokenPresenter = new UpdateTokenPresenterImpl(this);
            // Completion is reported through onRequestFinished.
            updateTokenPresenter.loadData();
        } else {
            launchLoginActivity();
        }
    }

    /**
     * Método que nos indica si se tiene una <code>DynamicUrlEntity</code> almacenada.
     *
     * @return True si existe algún dato almacenado
     */
    private boolean hasSavedEntity() {
        AppInterfaceImpl appInterface = new AppInterfaceImpl(this);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        return dynamicUrlBO.getDynamicUrlEntity() != null;
    }

    /**
     * Método que nos indica si se tiene acceso a la aplicación.
     *
     * @return True si tiene acceso a la aplicación
     * */
    private boolean applicationIsLogged() {
        AppInterfaceImpl appInterface = new AppInterfaceImpl(this);
        UserBO userBO = new UserBO(appInterface);
        return userBO.userIsLogged();
    }

    /**
     * Método que notifica a la aplicación que la <code>View</code> correspondiente ha recibido datos
     *
     * @param myChildrensItems Dato que ha recibido la <code>View</code>
     */
    @Override
    public void onReceiveData(MyChildrensItems myChildrensItems) {
        // Any children result, whatever its content, opens the main screen.
        launchMainActivity();
    }

    private void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // A fade replaces the default transition, and finish removes the splash from the back
        // stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Método que notifica a la aplicación que la <code>View</code> correspondiente ha recibido un error
     *
     * @param errorCode Código del error que ha sufrido la aplicación
     * @param message   <code>String</code> con el mensaje correspondiente del error que ha sufrido la aplicación.
     */
    @Override
    public void onErrorReceive(int errorCode, String message) {
        // 3: error de autenticación
        if (errorCode == 3) {
            // Only code 3 returns to login; every other error code still opens the main screen.
            launchLoginActivity();
        } else {
            launchMainActivity();
        }
    }

    /**
     * Método que se utiliza para provocar el <code>Intent</code> del <code>LoginActivity</code> en caso de que hubiera en alguna <code>View</code>.
     *
     * @see LoginActivity
     */
    private void launchLoginActivity() {
        Intent myIntent = new Intent(this, LoginActivity.class);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * <code>Method</code> para devolver el contexto del que desciende.
     *
     * @return Context del elemento que hereda en este caso <code>SplashActivity</code>
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onRequestFinished() {
        // This runs after the token update; the next screen is then chosen by onErrorReceive or
        // onReceiveData.
        ErrorPresenterImpl errorPresenter = new ErrorPresenterImpl(this);
        MyChildrensPresenterImpl myChildrensPresenter = new MyChildrensPresenterImpl(this);
        errorPresenter.loadData();
        myChildrensPresenter.loadData();
    }

    @Override
    public void showHideProgress(Boolean show) {
    }
}
