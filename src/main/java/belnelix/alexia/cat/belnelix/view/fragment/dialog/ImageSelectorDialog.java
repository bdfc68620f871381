/*
 * Presents a list of up to three image choices (camera, gallery, remove) and reports the chosen
 * one to a DialogActions callback. newInstance stores in the arguments whether the remove choice
 * is wanted. onCreate applies the user's saved language and reads that flag, then sizes the label
 * array with getNumFeatures and fills it in Action order, skipping the camera when the device
 * lacks one and remove when it is hidden. onCreateDialog turns a tapped position back into an
 * action, so the label order and the click mapping must stay in step. setDialogActions has to be
 * called before any tap, because the listener calls the callback directly.
 */
package belnelix.alexia.cat.belnelix.view.fragment.dialog;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.utils.LanguageUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.domain.business.UserBO;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

public class ImageSelectorDialog extends DialogFragment {

    private DialogActions dialogActions;
    private CharSequence[] items;
    private static final String SHOW_REMOVE = "SHOW_REMOVE";
    private boolean showRemove = true;

    public static ImageSelectorDialog newInstance(boolean showRemove) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_REMOVE, showRemove);

        ImageSelectorDialog imageSelectorDialog = new ImageSelectorDialog();
        imageSelectorDialog.setArguments(bundle);

        return imageSelectorDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is switched before any label is read from resources, so the strings loaded
        // below come out in the user's language.
        UserBO userBO = new UserBO(new AppInterfaceImpl(getContext()));
        int idLanguage = userBO.getUserLanguage();
        LanguageUtils.changeAppLanguage(getContext(), idLanguage);

        // With no arguments, showRemove keeps its default of true and all three choices can
        // appear.
        if(getArguments() != null){
            showRemove = getArguments().getBoolean(SHOW_REMOVE);
        }

        // The array length must equal the number of labels the loop writes; for example, no camera
        // and showRemove false gives 3 - 1 - 1 = 1 slot, filled with the gallery label.
        items = new CharSequence[getNumFeatures()];

        int i = 0;
        for (Action action : Action.values()) {
            if (action.equals(Action.CAMERA)) {
                if (SystemUtils.isCameraAvailable(getContext())) {
                    items[i++] = getContext().getResources().getString(action.getStringRes());
                }
            } else if (action.equals(Action.REMOVE)) {
                if (showRemove) {
                    items[i++] = getContext().getResources().getString(action.getStringRes());
                }
            } else {
                items[i++] = getContext().getResources().getString(action.getStringRes());
            }
        }
    }

    private int getNumFeatures() {
        int numFeatures = SystemUtils.isCameraAvailable(getContext()) ? Action.values().length : Action.values().length - 1;
        numFeatures = !showRemove ? numFeatures - 1 : numFeatures;
        return numFeatures;
    }

    public void setDialogActions(DialogActions dialogActions) {
        this.dialogActions = dialogActions;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no camera, positions shift up by one: the items are gallery and
                        // remove, so tapping position 1 becomes 2 and calls removeImage.
                        if (!SystemUtils.isCameraAvailable(getContext())) {
                            ++which;
                        }

                        switch (which) {
                            case 0:
                                dialogActions.launchCamera();
                                break;
                            case 1:
                                dialogActions.launchImageSelector();
                                break;
                            case 2:
                                dialogActions.removeImage();
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * Declaration order fixes both the label order and the 0, 1, 2 positions the click listener
     * switches on.
     */
    private enum Action {
        CAMERA(0, R.string.camara),
        GALERIA(1, R.string.wall_filters_filter_gallery),
        REMOVE(2, R.string.remove);
        int id;
        @StringRes
        private int stringRes;

        Action(int id, @StringRes int stringRes) {
            this.stringRes = stringRes;
        }

        public int getStringRes() {
            return stringRes;
        }

    }

    public interface DialogActions {
        void launchCamera();

        void launchImageSelector();

        void removeImage();
    }
}
