/*
 * Shows the last step of the new-interview flow: a summary of the chosen contact and time slot,
 * plus a comment box, and then submits the request. Views and the presenter are bound in
 * onCreateView. The shared NewInterviewModel is pulled from the NewInterviewActivity instance and
 * drawn only when the page becomes visible through setUserVisibleHint. validate writes the comment
 * into that model and hands it to the presenter. The presenter answers through showHideProgress,
 * onErrorReceive or onReceiveData, and onReceiveData closes the activity.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.NewInterviewModel;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewRequestPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.NewInterviewRequestPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.view.activity.NewInterviewActivity;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class NewInterviewStep3Fragment extends NewInterviewActivity.ValidatorFragment implements NewInterviewRequestPresenter.ViewPresenter {

    /**
     * Joins the formatted date and the start time, so a start time of "10:00" gives "<long date> -
     * 10:00".
     */
    private final static String FIELD_SEPARATOR = " - ";

    private NewInterviewRequestPresenterImpl newInterviewRequestPresenter;

    private TextView dateTv;
    private TextView nameTv;
    private ImagePreviewComponent contactImageIv;
    private TextView subtitleTv;
    private EditText commentEt;


    /**
     * This is the object held by NewInterviewActivity, fetched again each time the page becomes
     * visible, so values set in earlier steps and the comment written in validate end up in one
     * model.
     */
    private NewInterviewModel newInterviewModel;

    private ProgressBar progressBar;
    private ViewGroup progressBarContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_interview_step_3, container, false);
        AnalyticsTracker.getInstance().trackView(getActivity(), getString(R.string.analytics_screen_interview_observations));

        commentEt = view.findViewById(R.id.fragment_new_interview_step_3_et);

        contactImageIv = view.findViewById(R.id.include_interview_resume_profile);
        subtitleTv = view.findViewById(R.id.include_interview_title);
        nameTv = view.findViewById(R.id.include_interview_resume_name);
        dateTv = view.findViewById(R.id.include_interview_resume_date);

        progressBar = view.findViewById(R.id.activity_new_interview_progressbar);
        // Tints the indeterminate spinner with the primary color; MULTIPLY combines that color
        // with the drawable's own pixels instead of painting over them.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(NewInterviewActivity.getInstance(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        progressBarContainer = view.findViewById(R.id.activity_new_interview_progressbar_container);
        // The presenter is created once per view and reports back through this fragment's
        // ViewPresenter methods.
        newInterviewRequestPresenter = new NewInterviewRequestPresenterImpl(this);
        NewInterviewActivity.getInstance().disableShadow();
        return view;
    }

    private void getNewInterviewModel() {
        this.newInterviewModel = NewInterviewActivity.getInstance().getNewInterviewModel();
    }

    private void fillViews() {
        String imageUrl = null;
        // These are the fallbacks for a model with no contact: no photo, and red as the initials
        // color. When a contact exists, its photo URL and color replace both.
        int color = Color.RED;
        NewInterviewContactItem contactModel = newInterviewModel.getContact();
        if (contactModel != null) {
            imageUrl = contactModel.getPhotoUrl();
            color = contactModel.getColor();
        }

        contactImageIv.setBorderWidth(4);
        // A photo URL takes precedence, and the initials and border color are passed along with
        // it. Without a URL only the initials are drawn, and with no contact the image view is
        // left as it is.
        if (imageUrl != null) {
            contactImageIv.setChildImage(imageUrl, NameUtils.getInitials(contactModel.getNombre()),color, R.color.photo_border);
        } else if (contactModel != null) {
            contactImageIv.setInitials(NameUtils.getInitials(contactModel.getNombre()),color);
        }

        // The subtitle view receives the contact's name, and the name view receives the contact's
        // role.
        subtitleTv.setText(newInterviewModel.getContact().getNombre());

        nameTv.setText(newInterviewModel.getContact().getRol());
        StringBuilder dateTimeSb = new StringBuilder();
        dateTimeSb.append(DateUtils.formatLongDate(newInterviewModel.getScheduleItem().getDateCalendar()))
                .append(FIELD_SEPARATOR)
                .append(newInterviewModel.getScheduleItem().getHoraInicio());

        dateTv.setText(dateTimeSb.toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The model is read and drawn only when the page turns visible, so choices made in earlier
        // steps show up fresh each time. Hiding the page changes nothing.
        if (isVisibleToUser) {
            getNewInterviewModel();
            fillViews();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean validate() {
        // Returns false every time, so validation never reports success at once; the outcome of
        // the request arrives later in onReceiveData or onErrorReceive.
        newInterviewModel.setComment(commentEt.getText().toString());
        newInterviewRequestPresenter.loadData(newInterviewModel);
        return false;
    }

    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            progressBarContainer.setVisibility(View.VISIBLE);
            // bringToFront lifts the overlay above its sibling views, so it covers the form while
            // the request runs.
            progressBarContainer.bringToFront();
        } else {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        ErrorTreatmentUtils.generalErrorTreatment(NewInterviewActivity.getInstance(), errorCode, message);
        showHideProgress(false);
    }

    @Override
    public void onReceiveData(String message) {
        showHideProgress(false);
        Toast.makeText(NewInterviewActivity.getInstance(), message, Toast.LENGTH_LONG).show();
        // On success the whole NewInterviewActivity is finished right after the message is shown,
        // which ends the flow.
        NewInterviewActivity.getInstance().finish();
    }
}
