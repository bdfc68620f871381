/*
 * Paints one communication into a CommunicationsListItemViewHolder. It fills the sender or
 * recipient text, the subject, the short body and a formatted date, shows or hides the attachment
 * icon and the reply button, and stores the reply name and guid on the holder. It then applies
 * read or unread styling. Holders come in as RecyclerView.ViewHolder and are cast, so a holder of
 * another class fails with ClassCastException. Because rows are recycled, every visual choice is
 * set in both directions so nothing carries over from the row's previous item.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Communication;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.CommunicationsListItemViewHolder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CommunicationsItemLogical {

    private static CommunicationsItemLogical communicationsItemLogical;

    public static CommunicationsItemLogical getInstance() {
        if (communicationsItemLogical == null) {
            communicationsItemLogical = new CommunicationsItemLogical();
        }
        return communicationsItemLogical;
    }

    public void paintCommunicationsItem(RecyclerView.ViewHolder holder, final Communication communication) {
        CommunicationsListItemViewHolder itemHolder = (CommunicationsListItemViewHolder) holder;

        // When isEnviado is false the sender is shown; otherwise the recipients from
        // getDestinatarios fill the same field.
        if (!communication.isEnviado()) {
            itemHolder.getFrom().setText(communication.getCommunicationFrom());
        } else {
            itemHolder.getFrom().setText(communication.getDestinatarios());
        }
        itemHolder.getSubject().setText(communication.getCommunicationSubject());
        itemHolder.getShortBody().setText(communication.getCommunicationShortBody());

        // The context for date formatting is taken from the date view, so this class needs no
        // context of its own.
        Context context = itemHolder.getDate().getContext();
        String readableDate = DateUtils.formatShortDate(context, communication.getCommunicationDate());
        itemHolder.getDate().setText(readableDate);

        // Both branches set visibility, because a recycled row may still show the icon from its
        // earlier item.
        if (communication.isCommunicationHasAttachments()) {
            itemHolder.getAttachmentIcon().setVisibility(View.VISIBLE);
        } else {
            itemHolder.getAttachmentIcon().setVisibility(View.GONE);
        }

        if (communication.isCommunicationCanAnswer()) {
            itemHolder.getResponseButtonContainer().setVisibility(View.VISIBLE);
        } else {
            itemHolder.getResponseButtonContainer().setVisibility(View.GONE);
        }

        itemHolder.setRemitenteGuid(communication.getRemitenteGuid());
        // The stored name is always getCommunicationFrom, even for a row whose visible text shows
        // the recipients.
        itemHolder.setRemitenteName(communication.getCommunicationFrom());

        // Read and unread rows differ only through the styles and colors applied in the two
        // helpers.
        if (communication.isLeido()) {
            setMessageAsRead(holder);
        } else {
            setMessageAsNoRead(holder);
        }

    }

    /**
     * Applies the read styling: font_type_3, 9 and 7 on sender, subject and date, and then
     * semi-transparent black on the date and sender.
     */
    public void setMessageAsRead(RecyclerView.ViewHolder holder) {
        CommunicationsListItemViewHolder itemHolder = (CommunicationsListItemViewHolder) holder;

        TextView from = itemHolder.getFrom();
        TextView subject = itemHolder.getSubject();
        TextView date = itemHolder.getDate();

        // Below API 23 only the setTextAppearance(Context, int) form exists; from API 23 on the
        // single-argument form is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            from.setTextAppearance(from.getContext(), R.style.font_type_3);
            subject.setTextAppearance(subject.getContext(), R.style.font_type_9);
            date.setTextAppearance(date.getContext(), R.style.font_type_7);
        } else {
            from.setTextAppearance(R.style.font_type_3);
            subject.setTextAppearance(R.style.font_type_9);
            date.setTextAppearance(R.style.font_type_7);
        }
        // The colors are set after the text appearance because applying a style can reset text
        // color, which would undo them if the order were swapped.
        date.setTextColor(ContextCompat.getColor(date.getContext(), R.color.black_alpha50));
        from.setTextColor(ContextCompat.getColor(from.getContext(), R.color.black_alpha70));
    }

    /**
     * Applies the unread styling with font_type_4, 6 and 5. The subject keeps the color from its
     * style, while the date and sender get colorPrimaryDark and black.
     */
    public void setMessageAsNoRead(RecyclerView.ViewHolder holder) {
        CommunicationsListItemViewHolder itemHolder = (CommunicationsListItemViewHolder) holder;

        TextView from = itemHolder.getFrom();
        TextView subject = itemHolder.getSubject();
        TextView date = itemHolder.getDate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            from.setTextAppearance(from.getContext(), R.style.font_type_4);
            subject.setTextAppearance(subject.getContext(), R.style.font_type_6);
            date.setTextAppearance(date.getContext(), R.style.font_type_5);
        } else {
            from.setTextAppearance(R.style.font_type_4);
            subject.setTextAppearance(R.style.font_type_6);
            date.setTextAppearance(R.style.font_type_5);
        }
        // As with read rows, the explicit colors must follow setTextAppearance so the style does
        // not override them.
        date.setTextColor(ContextCompat.getColor(date.getContext(), R.color.colorPrimaryDark));
        from.setTextColor(ContextCompat.getColor(from.getContext(), R.color.black));
    }
}
