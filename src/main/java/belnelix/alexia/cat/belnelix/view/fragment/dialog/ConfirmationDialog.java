/*
 * A DialogFragment that builds an AlertDialog from a title and message kept in its arguments and
 * sends the accept click to a listener. It must be created through newInstance, because
 * onCreateDialog reads the arguments with requireArguments. Cancel only closes the dialog.
 */
package belnelix.alexia.cat.belnelix.view.fragment.dialog;

import belnelix.alexia.cat.belnelix.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Title and message with accept and cancel buttons. Accept calls the listener given to
 * setOnOkClicked or, when none was given, the host activity if it implements OnOkClicked.
 */
public class ConfirmationDialog extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    /**
     * Not kept in the arguments, so after the fragment is recreated this field is null and the
     * accept click falls back to the host activity.
     */
    private OnOkClicked onOkClicked;

    /**
     * Title and message travel in the arguments bundle, so they survive the dialog being recreated.
     */
    public static ConfirmationDialog newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);

        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.setArguments(bundle);

        return confirmationDialog;
    }

    /**
     * The field is read only when accept is clicked. Setting it after show still takes effect
     * while the dialog is open.
     */
    public void setOnOkClicked(OnOkClicked onOkClicked) {
        this.onOkClicked = onOkClicked;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance.
        Bundle arguments = requireArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString(TITLE))
                .setMessage(arguments.getString(MESSAGE))
                .setPositiveButton(R.string.dialog_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An explicit listener takes priority over the activity. If there is
                        // neither, accept only closes the dialog.
                        if (onOkClicked != null) {
                            onOkClicked.onConfirmationDialogPositiveClick();
                        } else if (getActivity() instanceof OnOkClicked) {
                            ((OnOkClicked) getActivity()).onConfirmationDialogPositiveClick();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public interface OnOkClicked {
        void onConfirmationDialogPositiveClick();
    }
}
