/*
 * Shows a single message. onCreate reads the message GUID from the launching intent, shows the
 * progress bar and asks the presenter to load the data. The presenter answers through
 * onDataReceived or onErrorReceive. onDataReceived fills the subject, sender or recipients, date
 * and HTML body, and adds one card per attachment. The reply button is shown only for received
 * messages that can be answered. A click on an attachment card opens that file's URL in a browser,
 * and the reply button starts SendActivity. injectViews must run before showHideProgress and
 * loadData, because both use the fields it sets.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.Adjunto;
import belnelix.alexia.cat.belnelix.entity.MessageDetail;
import belnelix.alexia.cat.belnelix.presenter.MessageDetailPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.MessageDetailPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.ImageGetterFromHTML;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.util.List;

/**
 * <b>Description:</b> Activity with the detail info of message. <br>
 *
 */
public class MessageDetailActivity extends GeneralActivity implements MessageDetailPresenter.ViewPresenter, View.OnClickListener {

    private MessageDetailPresenterImpl messageDetailPresenter;
    private TextView subject;
    private TextView contacts;
    private TextView date;
    private TextView body;
    private LinearLayout attachmentContainer;
    private String remitente;

    private String remitenteGuid;
    private FloatingActionButton sendButton;
    private ScrollView scrollView;
    private EmptyViewComponent emptyViewComponent;
    private ProgressBar progressBar;
    /**
     * Kept so onClick can turn a card's index tag into a URL. It is set only when the message
     * reports attachments and the list is non-null.
     */
    private List<Adjunto> attachmentFilesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        Bundle b = getIntent().getExtras();
        // Assumes the launching intent carries extras; if getExtras returned null, this line would
        // throw.
        String messageGuid = b.getString("MESSAGE_DETAIL_GUID");
        injectViews();
        setToolbar(getString(R.string.message_detail_title));
        setToolbarGoUp(true);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_message_detail));
        // Hides the scroll view until the presenter answers.
        showHideProgress(true);
        messageDetailPresenter.loadData(messageGuid);
    }

    private void injectViews() {
        messageDetailPresenter = new MessageDetailPresenterImpl(this);
        subject = findViewById(R.id.activity_detail_message_subject);
        contacts = findViewById(R.id.activity_detail_message_contacts);
        date = findViewById(R.id.activity_detail_message_date);
        body = findViewById(R.id.activity_detail_message_body);
        attachmentContainer = findViewById(R.id.activity_detail_message_attachment_container);
        sendButton = findViewById(R.id.activity_detail_message_fab);
        scrollView = findViewById(R.id.scrollView);

        emptyViewComponent = findViewById(R.id.activity_message_detail_empty_view);
        if (emptyViewComponent != null)
            emptyViewComponent.fillViews(EmptyViewModel.GENERIC_EMPTY);

        progressBar = findViewById(R.id.fragment_wall_pb);
        if (progressBar != null)
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        if (sendButton != null)
            sendButton.setOnClickListener(this);
    }


    @Override
    public void showHideProgress(Boolean showProgressBar) {
        // The colour filter is reapplied on every call, not only in injectViews.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        if (showProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        showHideProgress(false);
        emptyViewComponent.setVisibility(View.VISIBLE);
        // showHideProgress(false) has just made the scroll view visible, so it is hidden again
        // here to leave only the empty view.
        scrollView.setVisibility(View.GONE);
        ErrorTreatmentUtils.generalErrorTreatment(this, errorCode, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataReceived(MessageDetail messageDetail) throws ParseException {
        showHideProgress(false);
        emptyViewComponent.setVisibility(View.GONE);

        subject.setText(messageDetail.getTitulo());
        remitente = messageDetail.getRemitente();
        String text;

        // A received message shows "from" plus the sender; a sent one shows "to" plus its
        // recipient list.
        if (!messageDetail.isEnviado())
            text = getString(R.string.from_prefix) + " " + remitente;
        else
            text = getString(R.string.new_communication_to) + " " + messageDetail.getDestinatarios();

        contacts.setText(text);

        date.setText(DateUtils.formatShortDate(getContext(), messageDetail.getFecha()));
        remitenteGuid = messageDetail.getGuidRemitente();

        // Replying needs a message that is both contestable and not sent by this user.
        if (messageDetail.isContestable() && !messageDetail.isEnviado()) {
            sendButton.show();
        } else {
            sendButton.hide();
        }

        if (messageDetail.isTieneAdjuntos()) {
            // If attachments are flagged but the list is null, no cards are added and
            // attachmentFilesList keeps its previous value.
            if(messageDetail.getAdjuntoList() != null){
                attachmentFilesList = messageDetail.getAdjuntoList();
                addAttachmentList(messageDetail.getAdjuntoList());
            }
        }

        setDescriptionText(messageDetail);
    }

    private void setDescriptionText(MessageDetail messageDetail){
        // An empty description is shown as "-" instead of an empty body.
        if (!messageDetail.getDescripcion().equals("")) {
            // Tabs, newlines, &nbsp;, empty paragraphs and every <br> form (<br>, <BR/>, <br />,
            // plus trailing whitespace) are removed before parsing. Line breaks then come only
            // from block tags.
            String textDescription = messageDetail.getDescripcion()
                    .replaceAll("\t", "")
                    .replaceAll("\n", "")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("<p></p>", "")
                    .replaceAll("(<[Bb][Rr]\\s*\\/?>\\s*)", "");

            Spannable span;
            // From API 24 the flagged overload is used, and earlier versions use the older
            // overload. Both get the same image getter bound to the body view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                span = (Spannable) Html.fromHtml(textDescription,Html.FROM_HTML_MODE_LEGACY,
                        new ImageGetterFromHTML(body, getContext()), null);
            } else {
                span = (Spannable) Html.fromHtml(textDescription, new ImageGetterFromHTML(body, getContext()), null);
            }
            body.setText(span);
            // Without LinkMovementMethod, links in the parsed HTML would not respond to taps.
            body.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            body.setText("-");
        }
    }

    private void addAttachmentList(List<Adjunto> filesList) {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The index is the position in filesList, which is the same list stored in
        // attachmentFilesList. A tag of 1 therefore maps to the second attachment.
        int index = 0;
        for (Adjunto a : filesList) {

            // Inflated with the container as parent but not attached, so the container's layout
            // params apply; the view is added explicitly below.
            View newViewAttachment = mInflater.inflate(R.layout.include_attachment_file, attachmentContainer, false);

            CardView container = newViewAttachment.findViewById(R.id.include_attachment_file_container);
            container.setOnClickListener(this);

            TextView title = newViewAttachment.findViewById(R.id.include_attachment_file_title);
            title.setText(a.getAlias());

            newViewAttachment.setTag(index);

            attachmentContainer.addView(newViewAttachment);
            index ++;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_attachment_file_container:

                int index = (int) v.getTag();

                // Null or empty URLs are ignored, so tapping such a card does nothing.
                String urlToDownload = attachmentFilesList.get(index).getURL();
                if (urlToDownload != null && !urlToDownload.isEmpty()) {
                    DownloadFileUtils.openBrowser(this, urlToDownload);
                }
                break;
            case R.id.activity_detail_message_fab:
                // The reply carries the shown subject together with the sender's name and GUID.
                startActivity(SendActivity.fromMessage(this, "SEND_ACTIVITY_MESSAGE",
                        subject.getText().toString(), remitente, remitenteGuid));
                break;
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the image getter and date formatting use as their
        // Context.
        return this;
    }
}
