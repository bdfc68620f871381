/*
 * Loads the user's children through a presenter and shows them in a horizontal list. For the
 * selected child it fills the name, group and a key/value information block, and opens that
 * child's qualifications, files, interviews or schedule. It also manages one header image, which
 * is fetched from the presenter with no child argument. The image can be picked from the gallery,
 * where a background task corrects its rotation, shrinks it and saves it, or taken with the camera
 * into a temp file that another task loads. The selected position, the child list and the camera
 * photo path are shared by the menu, the click listeners and the saved state. A connectivity
 * receiver, active only between onResume and onPause, reloads the data while the empty view is
 * showing.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.asyncTasks.LoadPhotoAsyncTask;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.ProfileChildItem;
import belnelix.alexia.cat.belnelix.entity.ProfileChildrenItems;
import belnelix.alexia.cat.belnelix.interfaces.ScrollActions;
import belnelix.alexia.cat.belnelix.presenter.ProfileChildrenPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ProfileChildrenPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.ListUtils;
import belnelix.alexia.cat.belnelix.utils.PermissionsUtils;
import belnelix.alexia.cat.belnelix.utils.ShareUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.activity.EditProfileActivity;
import belnelix.alexia.cat.belnelix.view.activity.FilesActivity;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.belnelix.view.activity.ListInterviewActivity;
import belnelix.alexia.cat.belnelix.view.activity.QualificationsActivity;
import belnelix.alexia.cat.belnelix.view.adapter.MyChildrenAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.LoadUrlImageView;
import belnelix.alexia.cat.belnelix.view.components.ProfileInformationItem;
import belnelix.alexia.cat.belnelix.view.components.ProfileItemComponent;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.EmptyScheduleDialog;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ImageSelectorDialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Fragment showing the data related to "My children" tab, both updating the data and the UI.
 */

public class MyChildrenFragment extends GeneralFragment
        implements ProfileChildrenPresenter.ViewPresenter,  MyChildrenAdapter.OnSelectItem,
        NetworkReceiver.NetworkChange, ImageSelectorDialog.DialogActions, ScrollActions,
        LoadPhotoAsyncTask.OnLoaded {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated; each value only
     * has to differ from the others.
     */
    private static final String CURRENT_INTEM_STATE = "CURRENT_INTEM_STATE";
    private static final String CURRENT_PROFILE_CHILDREN = "CURRENT_PROFILE_CHILDREN";
    private static final String CURRENT_PHOTO_PATH = "CURRENT_PHOTO_PATH";
    private static final String TAG = "MyChildrenFragment";
    /**
     * Logged when an action needs the selected child but the list is null or empty, or
     * currentItemPos lies outside it.
     */
    private static final String CHILDREN_LIST_ERROR_MESSAGE =
            "List of children either is empty or smaller than required position";

    /**
     * Sent with the edit intent and checked only in onActivityResult, where a RESULT_OK reply
     * triggers a full reload of the children.
     */
    private static final int EDIT_ACTIVITY_REQUEST_CODE = 100;

    /**
     * Created in onViewCreated before any load; it loads the children, saves, loads and removes
     * the header image and records schedule downloads. It answers through the ViewPresenter
     * callbacks onReceiveData, onErrorReceive and showHideProgress.
     */
    private ProfileChildrenPresenterImpl myChildrensPresenter;
    private RecyclerView childrenList;
    private ProgressBar progressBar;
    private ProgressBar imageProgressBar;
    private LoadUrlImageView profileIv;
    private LinearLayout informationLl;
    private EmptyViewComponent emptyViewComponent;
    private ViewGroup contentViewGroup;
    private TextView nameTv;
    private TextView grupoTv;
    private ProfileItemComponent qualificationsItem;
    private ProfileItemComponent filesItem;
    private ProfileItemComponent interviewsItem;
    private ProfileItemComponent schedulesItem;
    /**
     * Null until the first load or a state restore; replaced as a whole on each onReceiveData, so
     * every index access is guarded first.
     */
    private ArrayList<ProfileChildItem> profileChildrenItems;
    private View upperShape;
    private MyChildrenAdapter adapter;
    private NestedScrollView nestedScrollView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the selected child in profileChildrenItems; starts at 0 and is set by
     * loadInformation. The menu, the click listeners, the saved state and the gallery task all
     * read it.
     */
    private int currentItemPos;
    /**
     * Header bitmap; null means the placeholder is shown. It is set from the presenter, by the
     * gallery task and by onPhotoLoaded, and its null state is passed as a flag to the selector
     * dialog.
     */
    private Bitmap backgroundImage;
    private ImageView cameraIv;
    private ViewGroup cameraContainer;
    /**
     * Registered in onResume and unregistered in onPause, so onNetworkChanged only fires while the
     * fragment is resumed.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Set by createImageFile before the camera is launched, kept in the saved state, and read when
     * request 101 returns.
     */
    String currentPhotoPath;
    /**
     * The last camera task, kept so that onPhotoLoaded can read its bitmap once it finishes.
     */
    private LoadPhotoAsyncTask photoAsyncTask;
    /**
     * Supplies the guard that the list is non-empty and holds currentItemPos before any child is
     * read.
     */
    private final ListUtils listUtils = new ListUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_childrens, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsTracker.getInstance().trackView(getActivity(), getString(R.string.analytics_screen_my_children));
        setHasOptionsMenu(true);

        // Restored values serve the menu and the listeners only until the reload started below
        // replaces the list. The photo path must survive because the camera result can arrive
        // after the fragment has been recreated.
        if (savedInstanceState != null) {
            currentItemPos = savedInstanceState.getInt(CURRENT_INTEM_STATE);
            profileChildrenItems = savedInstanceState.getParcelableArrayList(CURRENT_PROFILE_CHILDREN);
            currentPhotoPath = savedInstanceState.getString(CURRENT_PHOTO_PATH);
        }

        // The presenter must exist before loadMyChildrensData runs, because that method does
        // nothing while the presenter is null.
        networkReceiver = new NetworkReceiver(this);
        myChildrensPresenter = new ProfileChildrenPresenterImpl(getActivity(), this);
        childrenList = view.findViewById(R.id.fragment_my_childrens_rv);
        progressBar =  view.findViewById(R.id.fragment_my_childrens_pb);
        nestedScrollView = view.findViewById(R.id.fragment_my_childrens_nsv);
        // Tints both spinners with the primary colour using MULTIPLY.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                        PorterDuff.Mode.MULTIPLY);
        imageProgressBar =  view.findViewById(R.id.fragment_my_childrens_image_pb);
        imageProgressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                        PorterDuff.Mode.MULTIPLY);
        profileIv = view.findViewById(R.id.fragment_my_childrens_iv);
        informationLl = view.findViewById(R.id.fragment_my_childrens_information_ll);
        qualificationsItem = view.findViewById(R.id.fragment_my_childrens_qualifications);
        filesItem = view.findViewById(R.id.fragment_my_childrens_files);
        interviewsItem = view.findViewById(R.id.fragment_my_childrens_interviews);
        schedulesItem = view.findViewById(R.id.fragment_my_childrens_schedules);
        emptyViewComponent =  view.findViewById(R.id.fragment_my_childrens_empty_view);
        emptyViewComponent.fillViews(EmptyViewModel.GENERIC_EMPTY);
        contentViewGroup =  view.findViewById(R.id.fragment_my_childrens_content);
        upperShape =  view.findViewById(R.id.fragment_my_childrens_shape);
        nameTv =  view.findViewById(R.id.fragment_my_childrens_name);
        grupoTv =  view.findViewById(R.id.fragment_my_childrens_grupo);
        cameraIv =  view.findViewById(R.id.frgment_my_childrens_camera);
        cameraContainer =  view.findViewById(R.id.fragment_my_childrens_camera_container);
        // Horizontal layout, not reversed, so the children scroll side by side.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        childrenList.setLayoutManager(linearLayoutManager);
        childrenList.setHasFixedSize(true);
        // Content stays hidden until onReceiveData gets a non-empty list, so a stale or empty
        // screen is never shown during loading.
        contentViewGroup.setVisibility(View.GONE);
        loadMyChildrensData();
        // Reads the stored image from the presenter synchronously, independent of the child list
        // load started just above.
        updateBackgroundImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; both run on every resume and pause, so the
        // receiver is never registered twice.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_children_edit, menu);

        // The edit entry is hidden only when a valid selected child is not editable. For example,
        // with 2 children, position 1 and isEditable false, it is hidden. With no valid child it
        // keeps the visibility set in the menu resource. onItemSelected invalidates the menu so
        // that this check runs again.
        if (profileChildrenItems != null && currentItemPos >= 0 && currentItemPos < profileChildrenItems.size()
                && profileChildrenItems.get(currentItemPos) != null) {
            MenuItem editItem = menu.findItem(R.id.menu_children_edit);
            boolean isEditable = profileChildrenItems.get(currentItemPos).isEditable();
            editItem.setVisible(isEditable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item also falls into the else branch, which logs the list message and
        // returns false, leaving the item to other handlers.
        if(item.getItemId() == R.id.menu_children_edit && listUtils.isNotBlankAndPositionExists(profileChildrenItems, currentItemPos)) {
            ProfileChildItem child = profileChildrenItems.get(currentItemPos);
            startActivityForResult(
                    EditProfileActivity.getIntent(getActivity(), child),
                    EDIT_ACTIVITY_REQUEST_CODE);
        } else {
            Log.d(TAG, CHILDREN_LIST_ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Setting the listeners to the more items.
     */
    private void setListeners(){
        // Called on every non-empty load; setOnClickListener replaces the earlier listener, so
        // repeated loads do not stack handlers. Each listener reads currentItemPos when it is
        // clicked, not when it is registered.
        qualificationsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listUtils.isNotBlankAndPositionExists(profileChildrenItems, currentItemPos)) {
                    ProfileChildItem child = profileChildrenItems.get(currentItemPos);
                    startActivity(QualificationsActivity.getIntent(getActivity(),
                            child.getChildId()));
                } else {
                    Log.d(TAG, CHILDREN_LIST_ERROR_MESSAGE);
                }
            }
        });

        filesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listUtils.isNotBlankAndPositionExists(profileChildrenItems, currentItemPos)) {
                    ProfileChildItem child = profileChildrenItems.get(currentItemPos);
                    startActivity(FilesActivity.getIntent(getActivity(),
                            child.getChildId()));
                } else {
                    Log.d(TAG, CHILDREN_LIST_ERROR_MESSAGE);
                }
            }
        });

        interviewsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listUtils.isNotBlankAndPositionExists(profileChildrenItems, currentItemPos)) {
                    ProfileChildItem child = profileChildrenItems.get(currentItemPos);
                    startActivity(ListInterviewActivity.getIntent(getActivity(),
                            child.getChildId()));
                } else {
                    Log.d(TAG, CHILDREN_LIST_ERROR_MESSAGE);
                }
            }
        });

        schedulesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listUtils.isNotBlankAndPositionExists(profileChildrenItems, currentItemPos)) {
                    ProfileChildItem child = profileChildrenItems.get(currentItemPos);
                    // A non-empty URL opens in the browser and is reported to the presenter; a
                    // null or empty one shows the empty-schedule dialog instead.
                    String url = child.getScheduleListUrl();
                    if(url != null && !url.isEmpty()){
                        DownloadFileUtils.openBrowser(getContext(), url);
                        myChildrensPresenter.setDownload(url);
                    } else {
                        EmptyScheduleDialog.newInstance(getString(R.string.empty_schedule_title), getString(R.string.empty_schedule_text))
                                .show(getActivity().getSupportFragmentManager(), "confirmationDialog");

                    }
                } else {
                    Log.d(TAG, CHILDREN_LIST_ERROR_MESSAGE);
                }
            }
        });

        // The camera icon, visible only while an image exists, opens the same selector dialog as
        // tapping the placeholder.
        cameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImageFromMemory();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Position, list and the pending camera photo's path are saved so they survive
        // recreation, for example a rotation or the system reclaiming the app behind the camera.
        outState.putInt(CURRENT_INTEM_STATE, currentItemPos);
        outState.putParcelableArrayList(CURRENT_PROFILE_CHILDREN, profileChildrenItems);
        outState.putString(CURRENT_PHOTO_PATH, currentPhotoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows a dialog which allows the user to choose a picture from
     * her/his phone.
     */
    private void loadImageFromMemory() {
        // The flag tells the dialog whether an image currently exists. Its choices come back to
        // this fragment through launchImageSelector, launchCamera or removeImage.
        ImageSelectorDialog dialog = ImageSelectorDialog.newInstance(backgroundImage != null);
        dialog.show(getActivity().getSupportFragmentManager(), "confirmationDialog");
        dialog.setDialogActions(this);
    }

    @Override
    public void launchImageSelector() {
        // Opens the picker straight away when storage access is granted; its result comes back to
        // onActivityResult. Otherwise the permission flow runs first.
        if(PermissionsUtils.isStoragePermissionGranted(getActivity())) {
            ShareUtils.launchImageSelector(getFragment());
        } else {
            grantPermission();
        }
    }

    @Override
    public void launchCamera() {
        dispatchTakePictureIntent();
    }

    @Override
    public void removeImage(){
        // The field is cleared only when the presenter reports success, but updateBackgroundImage
        // then reloads from the presenter anyway, so the header shows whatever is still stored.
        boolean success = myChildrensPresenter.removeProfileImage();
        if(success){
            this.backgroundImage = null;
        }
        updateBackgroundImage();
    }

    /**
     * Show a message to the user requesting her/him to grant storage
     * permissions for the app.
     */
    private void grantPermission(){
        // Acts only when checkStoragePermissions returns true. If the system asks for a rationale,
        // the snackbar explains it first; otherwise the permission is requested directly.
        if (PermissionsUtils.checkStoragePermissions(getActivity())) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionSnackbar();
            } else {
                ShareUtils.requestPermission(this);
            }
        }
    }

    /**
     * Shows a Snackbar that notifies the user of the necessary granted permissions.
     */
    private void showPermissionSnackbar(){



        // Anchored to the information block. Inside the anonymous listener "this" is the listener,
        // so getFragment() passes the fragment to requestPermission.
        ShareUtils.showPermissionSnackbar(informationLl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.requestPermission(getFragment());
            }
        });
    }

    //region Children Data

    /**
     * Loads the children data, hiding the empty view
     * before the child list is requested to presenter
     */
    private void loadMyChildrensData() {
        // Hides the empty view and shows the spinner before the request; the result arrives in
        // onReceiveData or onErrorReceive, and both hide the spinner.
        if(myChildrensPresenter != null) {
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            myChildrensPresenter.loadData();
        }
    }

    @Override
    public void showHideProgress(Boolean show) {
        if(show){
            progressBar.setVisibility(View.VISIBLE);
            // bringToFront draws the spinner above its siblings in the same parent.
            progressBar.bringToFront();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the content or the Empty view depending on the "visible" parameter.
     *
     * @param visible set true if you want to show the content. False
     *                if you want to show the empty view.
     */
    public void showHideContent(boolean visible) {
        // Keeps exactly one of the content and the empty view visible.
        if(visible) {
            contentViewGroup.setVisibility(View.VISIBLE);
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            contentViewGroup.setVisibility(View.GONE);
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    //region Data Load Callbacks

    @Override
    public void onErrorReceive( int errorCode, String message) {
        // Showing the empty view here also arms onNetworkChanged, which reloads once connectivity
        // returns. The cast requires the host activity to be a GeneralActivity, or a
        // ClassCastException is thrown.
        showHideProgress(false);
        showHideContent(false);
        ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity) getActivity(),
                errorCode, message);
    }

    @Override
    public void onReceiveData( ProfileChildrenItems profileChildrenItems) {
        // The new list replaces any restored one, and loadInformation(0) below resets the
        // selection to the first child. For example, a restored position of 2 shows child 0 after
        // the reload.
        this.profileChildrenItems = profileChildrenItems.getItems();
        showHideProgress(false);
        if(profileChildrenItems.size() > 0) {
            setListeners();
            // A fresh adapter on every load; the fragment receives its selection callbacks in
            // onItemSelected.
            adapter = new MyChildrenAdapter(this.profileChildrenItems, this);
            childrenList.setAdapter(adapter);
            // Fills only the information block; the name and group texts are set in
            // onItemSelected.
            loadInformation(0);
            showHideContent(true);
        } else {
            showHideContent(false);
        }
    }

    /**
     * Loads the information of a children.
     *
     * @param pos position of the children that should be loaded.
     */
    private void loadInformation(int pos){
        // The position is stored first so that later clicks, the menu and the saved state all
        // refer to this child. The rows follow the HashMap key iteration order, which HashMap does
        // not define.
        currentItemPos = pos;
        HashMap<String, String> info = this.profileChildrenItems.get(currentItemPos).getInformation();
        Set<String> keyList = info.keySet();

        // Old rows are removed so that switching children replaces the block instead of appending
        // to it. Without a context, the block is simply left empty.
        informationLl.removeAllViews();
        if(getContext() != null) {
            for (String key : keyList) {
                String value = info.get(key);
                ProfileInformationItem infoItem = new ProfileInformationItem(getContext());
                infoItem.setTitle(key);
                infoItem.setText(value);
                informationLl.addView(infoItem);
            }
        }
    }

    private TextView getTextView(String text){
        TextView textView = new TextView(getContext());
        textView.setText(text);
        return textView;
    }

    //endregion

    //region Image Deal

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if(resultCode == Activity.RESULT_OK) {
            // 99: image picked from the gallery, 101: photo taken with the camera
            if (requestCode == 99) {
                imageProgressBar.setVisibility(View.VISIBLE);
                imageProgressBar.bringToFront();
                // The task receives the position at this moment and reselects that child after the
                // image is saved.
                new ImageTransformAsyncTask(currentItemPos, data).execute();
            } else if (requestCode == 101) {
                imageProgressBar.setVisibility(View.VISIBLE);
                imageProgressBar.bringToFront();
                // The path comes from createImageFile or from the restored state. The task reports
                // back through onPhotoLoaded.
                File imageFile = new File(currentPhotoPath);
                photoAsyncTask = new LoadPhotoAsyncTask(getContext(), getView(), this, myChildrensPresenter, imageFile);
                photoAsyncTask.execute();
            } else if(requestCode == EDIT_ACTIVITY_REQUEST_CODE){
                // Reloads the whole list so that the edited child's data and editable flag are
                // fresh.
                loadMyChildrensData();
            }
        }
    }

    @Override
    public void onPhotoLoaded(){
        // Updates only the field; the task itself received the root view and the presenter.
        backgroundImage = photoAsyncTask.getBitmap();
    }

    /**
     * Updates the background image and the UI view components to whether a profile
     * image is available or not.
     */
    private void updateBackgroundImage(){
        // The presenter is the source of truth each time this runs. A non-null image shows it with
        // the overlay and the camera icon; null shows the placeholder.
        backgroundImage = myChildrensPresenter.loadProfileImage();
        // if we have background image, show it
        if (backgroundImage != null) {
            profileIv.setImageDrawable(new BitmapDrawable(getResources(), backgroundImage));
            profileIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            upperShape.setVisibility(View.VISIBLE);
            // With an image, the camera icon is the way into the dialog; without one, tapping the
            // placeholder opens it. The placeholder drawable is only set when a context exists.
            profileIv.setClickable(false);
            cameraIv.setVisibility(View.VISIBLE);
            cameraContainer.setVisibility(View.VISIBLE);
        } else {
            // if we don't have background image, show placeholder
            profileIv.setScaleType(ImageView.ScaleType.CENTER);
            Context context = getContext();
            if(context != null) {
                profileIv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_placeholder_hijos));
            }
            upperShape.setVisibility(View.GONE);
            profileIv.setClickable(true);
            profileIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadImageFromMemory();
                }
            });
            cameraIv.setVisibility(View.GONE);
            cameraContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void smoothScrollToTop(){
        if (nestedScrollView != null) {
            // Posting queues the scroll on the view's message queue, so it runs after any pending
            // layout.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.smoothScrollTo(0, 0);
                }
            });
        }
    }

    /**
     * createBitmap sizes the result to the rotated bounds with filtering on, so 90 or 270 swaps
     * the sides. For example, 4000x3000 rotated by 90 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle){
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 100: storage permission request
        if(requestCode == 100){
            // A single granted result opens the picker. On Marshmallow and later a denial shows
            // the snackbar in both branches; on older versions nothing happens.
            if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ShareUtils.launchImageSelector(this);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionSnackbar();
                } else {
                    showPermissionSnackbar();
                }
            }
        } else {
            // Other request codes are left to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This may run on the background thread of ImageTransformAsyncTask, so the toast is posted to
     * the main thread; any exception from showing it is printed and dropped.
     */
    private void showLoadImageError(){
        // getActivity is null once the fragment is detached, and then no toast is shown.
        final FragmentActivity activity = getActivity();
        if(activity != null) {
            final String text =  getString(R.string.unknown_error);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onItemSelected(int pos) {
        // Also reached from the gallery task's onPostExecute, which can finish after the fragment
        // has been detached, when getActivity would be null.
        if(!isAdded()){
            return;
        }
        // loadInformation must update currentItemPos before the menu is invalidated, so the
        // rebuilt menu reads the new child's editable flag.
        loadInformation(pos);
        getActivity().invalidateOptionsMenu();
        ProfileChildItem selectedChild =  profileChildrenItems.get(pos);
        nameTv.setText(selectedChild.getChildName());
        grupoTv.setText(selectedChild.getGrupo());
    }

    //endregion

    @Override
    public void onNetworkChanged(){
        // Only reloads the data if the list is not shown.
        if(emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            // The empty view also shows after an error or an empty list, so each connectivity
            // broadcast with a network present retries the load while it stays visible.
            loadMyChildrensData();
        }
    }

    /**
     * Returns null without a context. Otherwise it creates a file named JPEG_, the local time as
     * yyyyMMdd_HHmmss, an underscore, a unique suffix from createTempFile and .jpg, in the app's
     * external Pictures folder.
     */
    private File createImageFile() throws IOException {
        Context context = getContext();
        // Create an image file name
        if (context != null) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            // Keep the path to load the photo once the camera returns
            currentPhotoPath = image.getAbsolutePath();
            // The path is recorded before returning so that it reaches onSaveInstanceState before
            // the camera takes over.
            return image;
        }
        return null;
    }

    private void dispatchTakePictureIntent() {
        Context context = getContext();
        // The camera is started only when an activity can handle the capture intent and the output
        // file was created.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if(context != null && takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // An IOException from createImageFile leaves photoFile null, so the camera is
                // simply not started. The authority is the package name plus ".fileprovider" and
                // must match the provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(context,
                        getActivity().getPackageName() + ".fileprovider",
                        photoFile);
                // The camera writes the full-size photo to this URI, which is why the result for
                // 101 reads the file from currentPhotoPath instead of the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 101);
            }
        }
    }

    /**
     * For content URIs the ORIENTATION column already holds degrees and the image is rotated by
     * that amount. For other URIs the EXIF tag of the file path is mapped to 90, 180 or 270, and
     * anything else returns the image unchanged. For example, ROTATE_180 gives a 180 degree turn.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri selectedImage) throws IOException {

        if (selectedImage.getScheme().equals("content")) {
            String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
            ContentResolver sc= context.getContentResolver();

            Cursor c = sc.query(selectedImage, projection,
                    null, null, null);

            if (c.moveToFirst()) {
                int rotation = c.getInt(0);
                c.close();
                return rotateImage(img, rotation);
            }
            c.close();
            return img;
        } else {
            ExifInterface ei = new ExifInterface(selectedImage.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);

                default:
                    return img;
            }
        }
    }

    /**
     * Same rotation as rotateBitmap; a filtered copy is sized to the rotated bounds.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }

    /**
     * Lets anonymous listeners hand over the fragment, since "this" inside them is the listener.
     */
    private Fragment getFragment(){
        return this;
    }

    /**
     * Non-static, so it reads and writes fragment fields directly. doInBackground decodes,
     * corrects rotation, shrinks and saves the image off the main thread; onPostExecute updates
     * the header on the main thread.
     */
    private class ImageTransformAsyncTask extends AsyncTask<Void, Void, Void> {

        private Bitmap profileImg;

        private int pos;
        private Intent data;

        public ImageTransformAsyncTask(int pos, Intent data){
            this.data = data;
            this.pos = pos;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any failure outside the inner try, for example a null cursor, lands in the outer
            // catch, which shows the error toast and leaves profileImg null.
            Uri selectedImage = data.getData();
            Bitmap tempBitmap = null;

            try {
                tempBitmap = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), selectedImage);

                Uri tempUri = data.getData();
                // The DATA column gives a file path so that EXIF can be read. If no usable path
                // comes back, the inner catch leaves ei null and the image is treated as upright.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getActivity().getContentResolver().query(
                        tempUri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                String imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();

                ExifInterface ei = null;
                try {

                    File pictureFile = new File(imagePath);

                    ei = new ExifInterface(pictureFile.getAbsolutePath());


                } catch (Exception e) {
                    e.printStackTrace();
                }
                int orientation = ExifInterface.ORIENTATION_NORMAL;

                if (ei != null) {
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }

                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        tempBitmap = rotateBitmap(tempBitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        tempBitmap = rotateBitmap(tempBitmap, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        tempBitmap = rotateBitmap(tempBitmap, 270);
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }
                // Either side reaching 4096 halves both sides once. For example, 4032x4096 becomes
                // 2016x2048; only one halving is applied, so 8192x6000 becomes 4096x3000.
                if(tempBitmap != null && (tempBitmap.getHeight() >= 4096 || tempBitmap.getWidth() >= 4096)) {
                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, tempBitmap.getWidth()/2, tempBitmap.getHeight()/2, false);
                }

                // The image is saved first and then read back, so the header shows the stored
                // version. The shared backgroundImage field is written from the background thread.
                myChildrensPresenter.saveProfileImage(tempBitmap);
                profileImg = myChildrensPresenter.loadProfileImage();
                backgroundImage = profileImg;

            } catch (Exception e) {
                e.printStackTrace();
                showLoadImageError();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A failed load leaves the header as it was; only the spinner is hidden.
            if (profileImg == null) {
                imageProgressBar.setVisibility(View.GONE);
                return;
            }
            // if we have background image, show it
            profileIv.setImageBitmap(profileImg);
            profileIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            upperShape.setVisibility(View.VISIBLE);
            profileIv.setClickable(false);
            cameraIv.setVisibility(View.VISIBLE);
            cameraContainer.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.GONE);
            // Uses the position captured when the task was created, so the list highlight, the
            // information block, the menu and the name and group all switch back to that child.
            adapter.setSelected(pos);
            onItemSelected(pos);
        }
    }
}
