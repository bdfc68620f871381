/*
 * Shows a card's nota and evaluation. When the view is created, it reads the CardDetail from the
 * hosting CardDetailActivity and copies the avatar, title, subtitle, date, nota, evaluation and
 * description into fixed text views. No listeners are set, so nothing here reacts to taps.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.CardDetail;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.activity.CardDetailActivity;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CardDetailQualificationsFragment extends GeneralFragment {

    private static final String TAG = "CardDetailQualificationsFragment";
    private ImagePreviewComponent imagePreviewComponent;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dateTv;
    private TextView qualificationTv;
    private TextView evaluationTv;
    private TextView observationsTv;

    private CardDetail cardDetail;

    public static CardDetailQualificationsFragment newInstance() {
        return new CardDetailQualificationsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail_qualifications, container, false);
        imagePreviewComponent = view.findViewById(R.id.fragment_card_detail_qualifications_image);
        titleTv = view.findViewById(R.id.fragment_card_detail_qualifications_title);
        subtitleTv = view.findViewById(R.id.fragment_card_detail_qualifications_subtitle);
        dateTv = view.findViewById(R.id.fragment_card_detail_qualifications_date);
        qualificationTv = view.findViewById(R.id.fragment_card_detail_qualifications_qualification);
        evaluationTv = view.findViewById(R.id.fragment_card_detail_qualifications_evaluation);
        observationsTv = view.findViewById(R.id.fragment_card_detail_qualifications_observations);

        // Only a CardDetailActivity host supplies the card; any other host is logged and leaves
        // cardDetail null.
        if (getActivity() instanceof CardDetailActivity) {
            cardDetail = ((CardDetailActivity) getActivity()).getCardDetail();
        } else {
            Log.wtf(TAG, "Activity: " + getActivity());
        }
        fillViews();
        return view;
    }

    private void fillViews() {
        // A missing card returns before any view is touched, so the widgets keep what the layout
        // inflated, and the host is logged a second time.
        if (cardDetail == null) {
            Log.wtf(TAG, "Activity: " + getActivity());
            return;
        }

        String initials = NameUtils.getInitials(cardDetail.getName());
        // With a child photo URL, the avatar gets a border of 4 and the child image, with the
        // initials and child colour. Otherwise only the initials are drawn, with white passed as
        // the colour.
        if(cardDetail.getUrlChild() != null) {
            imagePreviewComponent.setBorderWidth(4);
            imagePreviewComponent.setChildImage(cardDetail.getUrlChild(), initials, cardDetail.getColorChild(), R.color.white);
        } else {
            imagePreviewComponent.setInitials(initials, R.color.white);
        }

        titleTv.setText(cardDetail.getTitle());
        subtitleTv.setText(cardDetail.getSubtitle());

        String dateString = DateUtils.formatShortDate(cardDetail.getDate());
        // A non-empty time is joined after a middle dot, so short date D and time T read "D · T".
        if(!StringUtils.isEmpty(cardDetail.getTime()))
            dateString += " \u00B7 " + cardDetail.getTime();
        dateTv.setText(dateString);
        // The nota comes from getNota and the evaluation from getEvaluation. The observations view
        // shows the card's description, not a separate observations value.
        qualificationTv.setText(cardDetail.getNota());
        evaluationTv.setText(cardDetail.getEvaluation());
        observationsTv.setText(cardDetail.getDescription());
    }
}
