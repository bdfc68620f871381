/*
 * Shows a form where the user writes a justification text for an incidence, identified by a guid
 * and headed by a title, both passed in through the arguments built by getInstance. The host
 * context must implement ShowProgressHideInterface, checked in onAttach, because the send menu
 * action shows a progress indicator before handing the text and guid to a JustificarPresenterImpl
 * created in onViewCreated. That presenter holds this fragment as its view, and the two callbacks
 * justificationOK and justificationKO hide the progress, set the activity result and either finish
 * the activity or report the error.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.presenter.JustificarPresenter;
import belnelix.alexia.cat.belnelix.presenter.ShowProgressHideInterface;
import belnelix.alexia.cat.belnelix.presenter.impl.JustificarPresenterImpl;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class JustifyFragment extends GeneralFragment implements JustificarPresenter.ViewPresenter {
    private ShowProgressHideInterface showProgressHideInterfaceListener;

    private ViewGroup container;
    private EditText message;
    private TextView titleView;

    private JustificarPresenterImpl justificarPresenter;

    private String guidIncidencia;
    private String title;

    /**
     * Must be used to create the fragment, because onCreateView reads its arguments without a null
     * check.
     */
    public static JustifyFragment getInstance(String guid, String title) {
        JustifyFragment fragment = new JustifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("JUSTIFICAR_GUID_KEY", guid);
        bundle.putString("JUSTIFICAR_INCIDENCE_TITLE_KEY", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_justify, container, false);
        Bundle args = getArguments();
        // Read here so that title is already set when onViewCreated writes it into the header.
        guidIncidencia = args.getString("JUSTIFICAR_GUID_KEY");
        title = args.getString("JUSTIFICAR_INCIDENCE_TITLE_KEY");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view, with this fragment as the target of its
        // callbacks.
        justificarPresenter = new JustificarPresenterImpl(this);
        message = view.findViewById(R.id.fragment_message_text);
        titleView = view.findViewById(R.id.activity_justificar_title);
        container = view.findViewById(R.id.fragment_justify_container);
        titleView.setText(title);
        // Tapping anywhere in the container moves focus to the message field.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.requestFocus();
            }
        });
        // Without this, onCreateOptionsMenu is not called and the send item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the activity, rather than later on the first send.
            showProgressHideInterfaceListener = (ShowProgressHideInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement ShowProgressHideInterface");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_justify, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_justify_send:
                showProgressHideInterfaceListener.showProgress(getContext().getString(R.string.justify_progress_text));
                // The text is sent as typed, even when empty; no check is made here.
                justificarPresenter.loadData(message.getText().toString(), guidIncidencia);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void justificationOK() {
        showProgressHideInterfaceListener.hideProgress();
        Toast.makeText(getContext(), R.string.justify_ok_message, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the caller the justification went through before the activity closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void justificationKO(int errorCode, String errorText) {
        showProgressHideInterfaceListener.hideProgress();
        // The activity stays open after an error so the user can edit and resend; the canceled
        // result is what the caller sees if they leave.
        getActivity().setResult(Activity.RESULT_CANCELED);
        Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
        // Error code 3 logs the user out of the application
        if (errorCode == 3) {
            // Requires the host activity to be a SendActivity for the logout call.
            SendActivity errorActivity = (SendActivity) getActivity();
            errorActivity.logoutApplication();
        }
    }
}
