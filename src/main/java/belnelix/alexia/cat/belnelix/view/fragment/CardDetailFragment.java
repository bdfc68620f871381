/*
 * Shows the detail of a card that may need a justification, reading the CardDetail from the
 * hosting CardDetailActivity when the view is created. fillViews fills the widgets and inflates
 * one clickable row per attachment, each tagged with its list index. onClick maps a tapped row
 * back to attachedFileItemList and asks the presenter to download the file. That presenter is
 * given through setPresenter and must be set before any row is tapped. The justify button opens
 * SendActivity in justify mode for the card.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AttachedFileItem;
import belnelix.alexia.cat.belnelix.entity.CardDetail;
import belnelix.alexia.cat.belnelix.presenter.impl.CardDetailPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ConstantsAlexiaView;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.activity.CardDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailFragment extends GeneralFragment implements View.OnClickListener {

    private static final String TAG = "CardDetailFragment";
    private CardDetail cardDetail;
    private ImagePreviewComponent imagePreviewComponent;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dateTv;
    private TextView descriptionTv;
    private ImageView clipIv;
    private TextView justificationTv;
    private TextView justifyButton;
    private ViewGroup footerButtons;
    private ViewGroup justificationContainer;
    private LinearLayout attachmentContainer;
    private CardDetailPresenterImpl cardDetailPresenter;
    /**
     * fillViews replaces this with the card's own list. onClick indexes into it, so it must hold
     * the same items, in the same order, as the inflated rows.
     */
    private List<AttachedFileItem> attachedFileItemList = new ArrayList<>();


    public static CardDetailFragment newInstance() {
        return new CardDetailFragment();
    }

    public void setPresenter(CardDetailPresenterImpl presenter) {
        this.cardDetailPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        imagePreviewComponent = view.findViewById(R.id.fragment_card_detail_image);
        titleTv = view.findViewById(R.id.fragment_card_detail_title);
        subtitleTv = view.findViewById(R.id.fragment_card_detail_subtitle);
        dateTv = view.findViewById(R.id.fragment_card_detail_date);
        descriptionTv = view.findViewById(R.id.fragment_card_detail_description);
        clipIv = view.findViewById(R.id.fragment_card_detail_clip);
        justificationTv = view.findViewById(R.id.fragment_card_detail_justification);
        footerButtons = view.findViewById(R.id.fragment_card_detail_footer);
        justificationContainer = view.findViewById(R.id.fragment_card_detail_justification_container);
        justifyButton = view.findViewById(R.id.fragment_card_detail_footer_button);
        attachmentContainer = view.findViewById(R.id.fragment_card_detail_attachment_container);
        // Only a CardDetailActivity host supplies the card; with any other host it is only logged
        // and cardDetail stays null.
        if (getActivity() instanceof CardDetailActivity) {
            cardDetail = ((CardDetailActivity) getActivity()).getCardDetail();
        } else {
            Log.wtf(TAG, "Activity: " + getActivity());
        }
        fillViews();
        setListeners();
        return view;
    }

    private void setListeners() {
        justifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the justify intent from the card's guid and title and starts it with the
                // justify request code. The host activity is then finished.
                Intent intent = SendActivity.fromJustify(getActivity(), "SEND_ACTIVITY_JUSTIFY", cardDetail.getGuid(), cardDetail.getTitle());
                startActivityForResult(intent, ConstantsAlexiaView.SEND_ACTIVITY_JUSTIFY_REQUEST_CODE);
                getActivity().finish();
            }
        });
    }

    private void fillViews() {
        String initials = NameUtils.getInitials(cardDetail.getName());
        if(cardDetail.getUrlChild() != null) {
            imagePreviewComponent.setBorderWidth(4);
            imagePreviewComponent.setChildImage(cardDetail.getUrlChild(), initials, cardDetail.getColorChild(), R.color.white);
        } else {
            imagePreviewComponent.setInitials(initials, R.color.white);
        }

        this.attachedFileItemList = cardDetail.getAttachedFileItemArrayList();
        // A null or empty list adds no rows and leaves the attachment container as inflated.
        if(attachedFileItemList != null && attachedFileItemList.size() > 0)
            addAttachmentList(attachedFileItemList);

        titleTv.setText(cardDetail.getTitle());
        subtitleTv.setText(cardDetail.getSubtitle());

        String dateString = DateUtils.formatShortDate(cardDetail.getDate());
        if(!StringUtils.isEmpty(cardDetail.getTime()))
            dateString += " \u00B7 " + cardDetail.getTime();
        dateTv.setText(dateString);
        // The description is set as given, without the HTML parsing the authorization screen
        // applies.
        descriptionTv.setText(cardDetail.getDescription());


        // The footer shows only for a card that is justifiable and not yet justified. A justified
        // card instead shows its observations, whether or not it is justifiable; with neither
        // flag, nothing extra appears.
        if(cardDetail.isJustificable() && !cardDetail.isJustificada())
            footerButtons.setVisibility(View.VISIBLE);
        if(cardDetail.isJustificada()) {
            justificationContainer.setVisibility(View.VISIBLE);
            justificationTv.setText(cardDetail.getObservations());
        }
    }

    private void addAttachmentList(List<AttachedFileItem> attachedFileItemList) {
        // Each row is inflated against the container for its layout parameters but not attached by
        // inflate. addView attaches it, keeping the list order.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int position = 0;
        for(AttachedFileItem attachedFileItem : attachedFileItemList) {
            View includeView = inflater.inflate(R.layout.include_attachment_file, attachmentContainer, false);
            CardView includeCardView = includeView.findViewById(R.id.include_attachment_file_container);
            // Every row's card shares this fragment as its click listener, so onClick tells rows
            // apart by view id and tag.
            includeCardView.setOnClickListener(this);

            TextView title = includeView.findViewById(R.id.include_attachment_file_title);
            title.setText(attachedFileItem.getName());

            // Stores the row's list index as an Integer tag: the first row gets 0, the second 1,
            // and so on.
            includeView.setTag(position++);

            attachmentContainer.addView(includeView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_attachment_file_container:
                // Expects the clicked view's tag to be an Integer row index; index 1 selects
                // attachedFileItemList.get(1).
                int numAttachment = (int) v.getTag();
                String url = attachedFileItemList.get(numAttachment).getUrl();
                // Rows whose URL is null or empty are ignored. Otherwise the presenter gets the
                // URL together with the file's name.
                if(url != null && !url.isEmpty()) {
                    cardDetailPresenter.performAttachmentDownload(url, attachedFileItemList.get(numAttachment).getName());
                }
            break;
        }
    }
}
