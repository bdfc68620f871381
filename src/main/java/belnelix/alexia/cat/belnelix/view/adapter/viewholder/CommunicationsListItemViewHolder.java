/*
 * Holds one message row in a communications list. The constructor stores the sender, subject,
 * preview, attachment icon, date, reply button and containers from the row view, and connects the
 * reply button to the OnReplyButtonPressed callback. The adapter fills the views through the
 * getters. When binding, it must store the sender's name and GUID with setRemitenteName and
 * setRemitenteGuid, because a reply click reads them together with the subject's current text. The
 * fields declared after the constructor are still instance fields, and the constructor assigns
 * them.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommunicationsListItemViewHolder extends RecyclerView.ViewHolder
{
    private final LinearLayout messageContainer;
    private final OnReplyButtonPressed onReplyButtonPressed;

    public interface OnReplyButtonPressed
    {
        /**
         * Receives, in this order, the subject as shown in the row, then the sender name and GUID
         * stored on the holder.
         */
        void onReplyButtonPressed(String responseSubject, String destinatario, String destinatarioGuid);
    }

    public CommunicationsListItemViewHolder(View fragmentCommunicationsListItem, final OnReplyButtonPressed onReplyButtonPressed)
    {
        super(fragmentCommunicationsListItem);
        this.from = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_from);
        this.subject = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_subject);
        this.shortBody = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_short_body);
        this.attachmentIcon = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_has_attachment);
        this.date = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_date);
        this.responseButtonContainer = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_response_bt_container);
        this.responseButton = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_response_bt);
        this.messageContainer = fragmentCommunicationsListItem.findViewById(R.id.item_communications_list_message_container);
        this.onReplyButtonPressed = onReplyButtonPressed;
        this.responseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read when the button is tapped, not when the holder is built. A
                // recycled holder therefore sends whatever the latest bind stored, and the name
                // and GUID are null if the setters were never called.
                onReplyButtonPressed.onReplyButtonPressed(subject.getText().toString(), remitenteName, remitenteGuid);
            }
        });
    }

    /**
     * Sender identity set on each bind and read only by the reply click.
     */
    private String remitenteGuid;
    private String remitenteName;
    private TextView from;
    private TextView subject;
    private TextView shortBody;
    private ImageView attachmentIcon;
    private TextView date;
    private LinearLayout responseButtonContainer;
    private TextView responseButton;




    public TextView getFrom()
    {
        return from;
    }

    public TextView getSubject()
    {
        return subject;
    }

    public TextView getShortBody()
    {
        return shortBody;
    }

    public TextView getDate() {
        return date;
    }

    public ImageView getAttachmentIcon()
    {
        return attachmentIcon;
    }

    public LinearLayout getResponseButtonContainer() {
        return responseButtonContainer;
    }

    public String getRemitenteGuid() {
        return remitenteGuid;
    }

    public void setRemitenteGuid(String remitenteGuid) {
        this.remitenteGuid = remitenteGuid;
    }

    public String getRemitenteName() {
        return remitenteName;
    }

    public void setRemitenteName(String remitenteName) {
        this.remitenteName = remitenteName;
    }

    public LinearLayout getMessageContainer() {
        return messageContainer;
    }



}
