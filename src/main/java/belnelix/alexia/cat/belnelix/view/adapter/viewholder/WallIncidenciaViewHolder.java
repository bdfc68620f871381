/*
 * Holds the views of one wall incident card and routes two actions. A tap on the card reports the
 * adapter position to the OnItemClick given at creation. A tap on the justify area reports the
 * stored guid together with the title and description text. The guid and the justify callback are
 * per-holder state set through setGuid and setOnJustificarClickListener, so a recycled holder
 * keeps the previous item's values until they are set again. showCheck and hideCheck toggle the
 * check icon.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class WallIncidenciaViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the guid stored by setGuid plus the title and description as they are currently
     * displayed, not values taken from a model.
     */
    public interface OnJustificarClick{
        void onJustificarClicked(String guid, String subject,String message);
    }

    private TextView title, subtitle, date, description;
    private ImagePreviewComponent imagePreviewComponent;
    private final View typeLine;
    private LinearLayout justificar;
    private final CardView cardView;
    private ImageView checkIv, attachment;

    private OnJustificarClick onJustificarClick;

    /**
     * Identifier of the item bound to this holder; it is read only when the justify area is
     * tapped, so it has to match the row currently shown.
     */
    private String guid;

    public static WallIncidenciaViewHolder newInstance(ViewGroup parent, OnItemClick onItemClick) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_incidencia, parent, false);
        return new WallIncidenciaViewHolder(view,onItemClick);
    }


    public WallIncidenciaViewHolder(View itemView, final OnItemClick onItemClick) {
        super(itemView);

        title = itemView.findViewById(R.id.item_wall_incidencia_title);
        subtitle = itemView.findViewById(R.id.item_wall_incidencia_subtitle);
        date = itemView.findViewById(R.id.item_wall_incidencia_date);
        description = itemView.findViewById(R.id.item_wall_incidencia_description);
        imagePreviewComponent = itemView.findViewById(R.id.item_wall_incidencia_iv);
        justificar = itemView.findViewById(R.id.item_wall_incidencia_justify_bt);
        typeLine = itemView.findViewById(R.id.item_wall_type_line);
        cardView = itemView.findViewById(R.id.card_view);
        checkIv = itemView.findViewById(R.id.item_wall_incidencia_check);
        attachment = itemView.findViewById(R.id.item_has_attachment);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card taps read the position at tap time and drop NO_POSITION, so onItemClicked
                // never receives -1.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onItemClick.onItemClicked(position);
                }
            }
        });
        justificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the payload from the holder's own state rather than a position: the
                // stored guid and whatever text the title and description views show at tap time.
                // For example, a title view showing "A" and a description view showing "B" send
                // "A" and "B".
                onJustificarClick.onJustificarClicked(guid,title.getText().toString(),description.getText().toString());
            }
        });

    }

    /**
     * Overwrites any previous callback; the justify click handler reads this field only when
     * tapped.
     */
    public void setOnJustificarClickListener(OnJustificarClick onJustificarClick){
        this.onJustificarClick = onJustificarClick;
    }

    public void setGuid(String guid){
        this.guid = guid;
    }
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

    /**
     * On a recycled holder the check stays until hideCheck hides it.
     */
    public void showCheck(){
        checkIv.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the icon also gives up its layout space.
     */
    public void hideCheck(){
        checkIv.setVisibility(View.GONE);
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public LinearLayout getJustificar() {
        return justificar;
    }

    public View getTypeLine() {
        return typeLine;
    }

    public CardView getCardView() {
        return cardView;
    }

    public ImageView getAttachment() {
        return attachment;
    }
}
