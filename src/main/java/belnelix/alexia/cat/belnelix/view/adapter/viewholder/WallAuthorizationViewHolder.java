/*
 * Binds one authorization card in a list. The adapter fills the title, subtitle, date, description
 * and image through the views the getters expose. It then picks the prompt state with
 * showRequireAuthorization or showAuthorized, and the attachment icon with showAttachmentIv or
 * hideAttachmentIv. A tap on the card reports the holder's adapter position to the package-level
 * OnItemClick given at construction.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class WallAuthorizationViewHolder extends RecyclerView.ViewHolder{

    private TextView title;
    private TextView subtitle;
    private TextView date;
    private TextView description;
    private ImagePreviewComponent imagePreviewComponent;
    private final CardView cardView;
    private ImageView promptIv;
    private ImageView attachmentIv;
    private TextView promptText;

    public static WallAuthorizationViewHolder newInstance(ViewGroup parent, OnItemClick onItemClick) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_authorization, parent, false);
        return new WallAuthorizationViewHolder(view, onItemClick);

    }

    public WallAuthorizationViewHolder(View itemView, final OnItemClick onItemClick) {
        super(itemView);

        this.title = itemView.findViewById(R.id.item_wall_incidencia_title);
        this.subtitle = itemView.findViewById(R.id.item_wall_incidencia_subtitle);
        this.date = itemView.findViewById(R.id.item_wall_incidencia_date);
        this.description = itemView.findViewById(R.id.item_wall_incidencia_description);
        this.imagePreviewComponent = itemView.findViewById(R.id.item_wall_incidencia_iv);
        cardView = itemView.findViewById(R.id.card_view);
        promptIv = itemView.findViewById(R.id.item_wall_prompt_image);
        attachmentIv = itemView.findViewById(R.id.item_wall_attachment);
        promptText = itemView.findViewById(R.id.item_wall_prompt_text);

        // The position is read when the tap happens rather than stored at bind time, so it stays
        // correct after items are inserted or removed above this one.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // RecyclerView returns NO_POSITION while the item is being removed or the adapter
                // has pending changes. Such taps are dropped instead of being reported.
                if(position!= RecyclerView.NO_POSITION){
                    onItemClick.onItemClicked(position);
                }
            }
        });

    }

    /**
     * The getters return the views themselves, so callers set text and visibility on them
     * directly.
     */
    public TextView getTitle() {
        return title;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getDescription() {
        return description;
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    /**
     * A recycled card keeps the attachment icon until hideAttachmentIv hides it.
     */
    public void showAttachmentIv() {
        attachmentIv.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, so the icon's space is released as well.
     */
    public void hideAttachmentIv() {
        attachmentIv.setVisibility(View.GONE);
    }

    /**
     * When StringUtils.isEmpty reports a date, the authorization_warning_date string is formatted
     * with it. Otherwise the plain authorization_warning is used. Both branches set the
     * requires-authorization icon.
     */
    public void showRequireAuthorization(String date) {
        if(!StringUtils.isEmpty(date)) {
            promptText.setText(promptText.getContext().getString(R.string.authorization_warning_date, date));
        }else{
            promptText.setText(promptText.getContext().getString(R.string.authorization_warning));
        }
        promptIv.setImageDrawable(ContextCompat.getDrawable(promptIv.getContext(), R.drawable.ic_common_requiere_autorizacion));
    }

    /**
     * Sets both the icon and the text, so it fully replaces whatever showRequireAuthorization left
     * on a reused card.
     */
    public void showAuthorized() {
        promptIv.setImageDrawable(ContextCompat.getDrawable(promptIv.getContext(),  R.drawable.ic_common_autorizado));
        promptText.setText(promptText.getContext().getString(R.string.autorization_authorized));
    }
}
