/*
 * Shows a read-only detail of a card that needs authorization. When the view is created,
 * onCreateView takes the CardDetail from the hosting CardDetailActivity and binds the widgets.
 * fillViews then copies the card's avatar, texts, date and attachments into them, and setListeners
 * wires the authorize button; both rely on cardDetail being read first. Attachments sit in a
 * RecyclerView whose adapter reports taps to onItemClicked, which opens the file's URL in a
 * browser.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.AttachedFileItem;
import belnelix.alexia.cat.belnelix.entity.CardDetail;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.activity.CardDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.SMSAuthorizationActivity;
import belnelix.alexia.cat.belnelix.view.adapter.AttachedFileAdapter;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardDetailAuthorizationFragment extends GeneralFragment implements AttachedFileAdapter.OnItemClickListener {

    private static final String TAG = "CardDetailFragment";
    private ImagePreviewComponent imagePreviewComponent;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dateTv;
    private TextView descriptionTv;
    private ImageView clipIv;
    private TextView authorizeButton;
    private ViewGroup footerButtons;
    private ViewGroup authorized;
    private RecyclerView attachmentRv;

    private CardDetail cardDetail;

    public static CardDetailAuthorizationFragment newInstance() {
        return new CardDetailAuthorizationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail_authorization, container, false);
        // The screen view is reported to analytics each time this fragment's view is created.
        AnalyticsTracker.getInstance().trackView(getActivity(), getString(R.string.analytics_screen_authorization_detail));

        imagePreviewComponent = view.findViewById(R.id.fragment_card_detail_image);
        titleTv = view.findViewById(R.id.fragment_card_detail_title);
        subtitleTv = view.findViewById(R.id.fragment_card_detail_subtitle);
        dateTv = view.findViewById(R.id.fragment_card_detail_date);
        descriptionTv = view.findViewById(R.id.fragment_card_detail_description);
        clipIv = view.findViewById(R.id.fragment_card_detail_clip);
        footerButtons = view.findViewById(R.id.fragment_card_detail_footer);
        authorized = view.findViewById(R.id.fragment_card_detail_authorization_authorized);
        authorizeButton = view.findViewById(R.id.fragment_card_detail_footer_button);
        attachmentRv = view.findViewById(R.id.fragment_card_detail_authorization_rv);

        // Rows stack vertically. A fixed size means adapter changes don't make the list re-measure
        // itself. Nested scrolling is switched off for this list.
        attachmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        attachmentRv.setHasFixedSize(true);
        attachmentRv.setNestedScrollingEnabled(false);

        // Only a CardDetailActivity host supplies the card; with any other host the host is just
        // logged and cardDetail is left null.
        if(getActivity() instanceof CardDetailActivity) {
            cardDetail = ((CardDetailActivity) getActivity()).getCardDetail();
        } else {
            Log.wtf(TAG, "Activity: " + getActivity());
        }
        fillViews();
        setListeners();
        return view;
    }

    private void setListeners() {
        authorizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card's guid and phone digits are read at tap time and handed to SMS
                // authorization. The host activity is then finished, so it leaves the back stack.
                Intent intent = SMSAuthorizationActivity.getIntent(getActivity(), cardDetail.getGuid(), cardDetail.getPhoneDigits());
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    private void fillViews() {
        String initials = NameUtils.getInitials(cardDetail.getName());
        // With a child photo URL, the avatar gets a border of 4 and the child image, passing the
        // initials, the child colour and white. Without a URL, only the initials are drawn, with
        // white.
        if(cardDetail.getUrlChild() != null) {
            imagePreviewComponent.setBorderWidth(4);
            imagePreviewComponent.setChildImage(cardDetail.getUrlChild(), initials, cardDetail.getColorChild(), R.color.white);
        } else {
            imagePreviewComponent.setInitials(initials, R.color.white);
        }

        titleTv.setText(cardDetail.getTitle());
        subtitleTv.setText(cardDetail.getSubtitle());

        String dateString = DateUtils.formatShortDate(cardDetail.getDate());
        // A non-empty time follows the date after a middle dot, so short date D and time T read "D
        // · T"; otherwise only D is shown.
        if(!StringUtils.isEmpty(cardDetail.getTime()))
            dateString += " \u00B7 " + cardDetail.getTime();
        // Only a non-empty list shows the clip icon and gets an adapter. With no attachments the
        // list never receives an adapter and stays empty.
        if(cardDetail.getAttachedFileItemArrayList().size() > 0) {
            clipIv.setVisibility(View.VISIBLE);
            attachmentRv.setAdapter(new AttachedFileAdapter(cardDetail.getAttachedFileItemArrayList(), this));
        }
        dateTv.setText(dateString);
        // The description is parsed as HTML, so its tags render as formatting instead of appearing
        // as text.
        descriptionTv.setText(Html.fromHtml(cardDetail.getDescription()));


        // Exactly one of two is made visible: the footer with the authorize button, or the
        // authorized marker. Neither is hidden here, so their starting visibility comes from the
        // layout.
        if(!cardDetail.isAuthorized())
            footerButtons.setVisibility(View.VISIBLE);
        else
            authorized.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(AttachedFileItem file) {
        DownloadFileUtils.openBrowser(getContext(), file.getUrl());
    }
}
