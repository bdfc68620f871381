/*
 * Composes a message with a subject, body, recipient list and an optional attached file, and sends
 * it through a SendPresenterImpl. Recipients are held as guids in contacts, with display names in
 * nameList. They start from the arguments, where a non-empty guid switches the screen into reply
 * mode, and are replaced each time ContactsActivity returns a selection. The attachment comes from
 * an image selector opened through ShareUtils after a storage permission check, and its bytes stay
 * in attachmentFile until it is sent or removed. The host must implement
 * ShowProgressHideInterface, which shows progress while sending; sentOk closes the activity, and
 * onErrorReceive passes failures to ErrorTreatmentUtils.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.presenter.SendPresenter;
import belnelix.alexia.cat.belnelix.presenter.ShowProgressHideInterface;
import belnelix.alexia.cat.belnelix.presenter.impl.SendPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.PermissionsUtils;
import belnelix.alexia.cat.belnelix.utils.ShareUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.activity.ContactsActivity;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;

public class MessageFragment extends GeneralFragment implements SendPresenter.ViewPresenter {
    /**
     * Request code for the contact picker; the attachment result is matched separately on 99 in
     * onActivityResult.
     */
    private static final int CONTACT_LIST = 199;
    private static final String TAG = "MessageFragment";
    private static final String KEY_TEXT_CONTACTS = "KEY_TEXT_CONTACTS";
    private TextView fileName;
    private TextView fileSize;
    private TextView subject;
    private TextView message;
    private CardView fileContainer;
    private SendPresenterImpl sendPresenter;
    /**
     * Raw bytes of the picked file; null means nothing is attached, and the value is passed to the
     * presenter as it is.
     */
    private byte[] attachmentFile;
    private String subjectText;
    private String contactName;
    private LinearLayout linearLayout;
    private ViewGroup container;
    private ArrayList<String> contacts;
    private TextView contactsText;
    /**
     * Comma-joined recipient names shown in contactsText; it is saved in onSaveInstanceState so
     * the label survives recreation.
     */
    private String txtContacts;
    private ShowProgressHideInterface showProgressHideInterfaceListener;
    /**
     * Names that match contacts from the last picker result; null until the picker returns, and
     * sent back to the picker together with the guids.
     */
    private ArrayList<String> nameList;


    /**
     * contactName is the text shown for the recipient in reply mode; an empty contactGuid means a
     * new message rather than a reply.
     */
    public static MessageFragment getInstance(String subjectText, String contactName,
                                              String contactGuid) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle extras = new Bundle();
        extras.putString("SEND_ACTIVITY_TITLE", subjectText);
        extras.putString("SEND_ACTIVITY_CONTACT_LIST", contactName);
        extras.putString("SEND_ACTIVITY_CONTACT_GUID_LIST", contactGuid);
        messageFragment.setArguments(extras);
        return messageFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        sendPresenter = new SendPresenterImpl(this);
        Bundle extras = getArguments();
        // The "" defaults keep the later equals checks on these values from seeing null when a key
        // is missing.
        subjectText = extras.getString("SEND_ACTIVITY_TITLE", "");
        contactName = extras.getString("SEND_ACTIVITY_CONTACT_LIST", "");
        String contactGuid = extras.getString("SEND_ACTIVITY_CONTACT_GUID_LIST", "");
        // The retained instance keeps the recipients picked before a configuration change; only
        // its first view starts them from the arguments.
        if (contacts == null) {
            contacts = new ArrayList<>();
            // Only a real guid is added; that guid is what later triggers reply mode.
            if (!contactGuid.equals("")) {
                contacts.add(contactGuid);
            }
        }
        // Retaining the instance keeps contacts, nameList and attachmentFile across a
        // configuration change. The null check above relies on this, so the recipients are not
        // reset from the arguments each time a new view is created.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A freshly created instance starts with empty fields, so the names label is taken from
        // the saved bundle.
        if (savedInstanceState != null) {
            txtContacts = savedInstanceState.getString(KEY_TEXT_CONTACTS);
        }
        fileName = view.findViewById(R.id.fragment_message_file_title);
        fileSize = view.findViewById(R.id.fragment_message_file_size);
        contactsText = view.findViewById(R.id.contactsText);
        subject = view.findViewById(R.id.fragment_message_subject);
        message = view.findViewById(R.id.fragment_message_text);
        fileContainer = view.findViewById(R.id.fragment_message_file_container);
        ImageView removeFileButton = view.findViewById(R.id.fragment_message_remove_file);
        ImageView addContactsButton = view.findViewById(R.id.fragment_message_add_contacts);
        linearLayout = view.findViewById(R.id.fragment_message_linear_layout);
        container = view.findViewById(R.id.fragment_message_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.requestFocus();
            }
        });

        // Clearing both the bytes and the name means the next send passes no attachment and an
        // empty file name.
        removeFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileContainer.setVisibility(View.GONE);
                attachmentFile = null;
                fileName.setText(null);
            }
        });

        addContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactsActivity.class);
                // The current guids, and the names if there are any, go to the picker; its result
                // replaces both lists in onActivityResult.
                intent.putStringArrayListExtra("SEND_ACTIVITY_CONTACT_GUID_LIST", contacts);
                intent.putStringArrayListExtra("SEND_ACTIVITY_CONTACT_NAME_LIST", nameList);
                startActivityForResult(intent, CONTACT_LIST);
            }
        });

        // Reply mode is keyed on the guid in the arguments, not on the current list, so it applies
        // again each time the view is rebuilt. The add button is hidden so the recipient cannot be
        // changed. The subject gets the reply prefix: a subject "Meeting" becomes the prefix
        // string, a space, then "Meeting".
        if (contacts != null) {
            if (!getArguments().getString("SEND_ACTIVITY_CONTACT_GUID_LIST", "").equals("")) {
                addContactsButton.setVisibility(View.GONE);
                contactsText.setText(contactName);
                String subjectName = getContext().getString(R.string.reply_prefix) + " " + subjectText;
                subject.setText(subjectName);
                message.requestFocus();
            }
        }

        // A saved names label, if present, overrides the recipient text set above.
        if (!StringUtils.isEmpty(txtContacts)) {
            contactsText.setText(txtContacts);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 is handled here; on a single granted result the selector opens
            // at once, and all other codes go to the superclass.
            case 100:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShareUtils.launchImageSelector(this);
                } else {
                    // Runtime permissions and rationale checks exist only from API 23, so below
                    // that nothing is shown on denial.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionSnackbar();
                        } else {
                            showPermissionSnackbar();
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that lacks the interface fails at attach time with a message naming the
            // activity, rather than on the first send.
            showProgressHideInterfaceListener = (ShowProgressHideInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement ShowProgressHideInterface");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only the items from
        // menu_message are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_message, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message_attach_file:
                // With storage permission the selector opens directly; otherwise grantPermission
                // either explains the need or asks for it.
                if (PermissionsUtils.isStoragePermissionGranted(getActivity())) {
                    ShareUtils.launchImageSelector(this);
                } else {
                    grantPermission();
                }
                break;
            case R.id.menu_message_send:
                // Sending needs at least one recipient and a non-empty subject, while the body may
                // be empty. When both are missing, only the no-contacts message is shown, because
                // that check comes first.
                if (contacts.size() > 0
                        && !subject.getText().toString().equals("")) {
                    showHideProgress(true);
                    // The file name is read from the label, which the remove button and a failed
                    // read both clear.
                    sendPresenter.loadData(subject.getText().toString(), message.getText().toString(),
                            contacts, attachmentFile, fileName.getText().toString());
                } else {
                    if (contacts.size() <= 0) {
                        Toast.makeText(getActivity(), R.string.no_contacts_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.no_subject_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString(KEY_TEXT_CONTACTS, txtContacts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 is matched as the result of the attachment picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            fileContainer.setVisibility(View.VISIBLE);
            Uri fileUri = data.getData();
            // When the URI does not resolve to a path, a default name from the resources is shown
            // instead.
            String path = ShareUtils.getPath(getActivity(), fileUri);
            String name;

            if (path != null) {
                name = ShareUtils.getNameFromPath(path);
            } else {
                name = getContext().getResources().getString(R.string.message_fragment_default_file_name);
            }
            fileName.setText(name);

            try {
                attachmentFile = ShareUtils.getByteArrayFromUri(getActivity(), fileUri);
                // Size is in whole kilobytes, rounded down: 5,000 bytes shows "4 kb", and any file
                // under 1,024 bytes shows "0 kb".
                String size = String.valueOf(attachmentFile.length / 1024) + " kb";
                fileSize.setText(size);
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing could be read, so nothing is shown or sent as attached.
                fileContainer.setVisibility(View.GONE);
                attachmentFile = null;
                fileName.setText(null);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == CONTACT_LIST) {
            // Both lists are replaced outright by the picker's choice, not merged with the earlier
            // ones.
            contacts = data.getStringArrayListExtra("SEND_ACTIVITY_CONTACT_GUID_LIST");
            nameList = data.getStringArrayListExtra("SEND_ACTIVITY_CONTACT_NAME_LIST");
            String txtContacts = "";
            boolean first = true;
            // Builds a label with a leading space and comma separators: names A, B and C give " A,
            // B, C", and an empty list leaves it "".
            for (String name : nameList) {
                if (first) {
                    txtContacts = " " + name;
                    first = false;
                } else {
                    txtContacts += ", " + name;
                }
            }

            // Stored in the field so onSaveInstanceState and a later onViewCreated can restore the
            // label.
            this.txtContacts = txtContacts;
            TextView contactTextView = getActivity().findViewById(R.id.contactsText);
            contactTextView.setText(this.txtContacts);
        }
    }

    /**
     * Does nothing unless checkStoragePermissions returns true. It then shows the snackbar when
     * the system advises a rationale, and otherwise requests the permission straight away.
     */
    private void grantPermission() {
        if (PermissionsUtils.checkStoragePermissions(getActivity())) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionSnackbar();
            } else {
                ShareUtils.requestPermission(this);
            }
        }
    }

    private void showPermissionSnackbar() {
        // The snackbar's action asks ShareUtils to request the permission again for this fragment.
        ShareUtils.showPermissionSnackbar(linearLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.requestPermission(getFragment());
            }
        });
    }

    /**
     * Lets the anonymous listener pass the fragment itself, since this inside the listener refers
     * to the listener.
     */
    private Fragment getFragment() {
        return this;
    }

    @Override
    public void sentOk() {
        // Progress is hidden before the activity finishes so the indicator does not stay shown.
        showHideProgress(false);
        Toast.makeText(getContext(), R.string.message_correctly_sent, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void showHideProgress(Boolean progressVisible) {
        if (progressVisible) {
            showProgressHideInterfaceListener.showProgress(getContext().getString(R.string.sending_progress_message));
        } else {
            showProgressHideInterfaceListener.hideProgress();
        }
    }

    @Override
    public void onErrorReceive(int errorCode, String errorMessage) {
        showHideProgress(false);
        // Requires the host to be a GeneralActivity; handling of each error code is left to
        // ErrorTreatmentUtils.
        ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity)getActivity(), errorCode, errorMessage);
    }
}
