/*
 * A DialogFragment that shows an AlertDialog with a title and text from its arguments. Its single
 * accept button, which has a null listener, only closes the dialog.
 */
package belnelix.alexia.cat.belnelix.view.fragment.dialog;

import belnelix.alexia.cat.belnelix.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that the child has no schedule; its only button closes it.
 */
public class EmptyScheduleDialog extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String TEXT = "TEXT";

    /**
     * Use this instead of the constructor: onCreateDialog reads the bundle with requireArguments,
     * which throws when no arguments were set.
     */
    public static EmptyScheduleDialog newInstance(String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TEXT, text);

        EmptyScheduleDialog emptyScheduleDialog = new EmptyScheduleDialog();
        emptyScheduleDialog.setArguments(bundle);

        return emptyScheduleDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the texts from the arguments rather than from fields, so a recreated dialog shows
        // the same content.
        Bundle arguments = requireArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString(TITLE))
                .setMessage(arguments.getString(TEXT))
                .setPositiveButton(R.string.dialog_accept, null)
                .create();
    }
}
