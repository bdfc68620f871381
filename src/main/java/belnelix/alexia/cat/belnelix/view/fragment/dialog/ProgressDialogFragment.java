/*
 * Shows a spinner dialog that the user cannot dismiss, with a message passed through getInstance
 * or, failing that, a default string resource; the caller has to dismiss it itself.
 */
package belnelix.alexia.cat.belnelix.view.fragment.dialog;

import belnelix.alexia.cat.belnelix.R;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {

    private String progressMesage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);

        if (getArguments() != null) {
            // getString with a default also covers a null value, so getInstance(null) still shows
            // the default text.
            progressMesage = getArguments().getString("PROGRESS_DIALOG_MESSAGE", getActivity().getString(R.string.progress_dialog_text));
        } else {
            progressMesage = getActivity().getString(R.string.progress_dialog_text);
        }
    }

    public static ProgressDialogFragment getInstance(String message) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("PROGRESS_DIALOG_MESSAGE", message);
        progressDialog.setArguments(bundle);
        return progressDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The indeterminate spinner style shows no progress value, only the message.
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(progressMesage);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return progressDialog;
    }
}
