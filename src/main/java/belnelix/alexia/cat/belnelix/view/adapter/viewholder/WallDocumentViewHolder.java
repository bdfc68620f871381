/*
 * Holds the views of one wall document card and reports taps on the card, by adapter position, to
 * a listener fixed at creation. The constructor is private, so holders are built only through
 * newInstance, which inflates item_wall_documents. The caller sets the title, subtitle, date, icon
 * and preview through the getters.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.interfaces.OnFileClickedInterface;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class WallDocumentViewHolder extends RecyclerView.ViewHolder {

    private final TextView titulo;
    private final TextView subtitulo;
    private final TextView fecha;
    private final ImagePreviewComponent imagePreviewComponent;
    private final ImageView iconIv;
    private final CardView cardView;
    /**
     * Final and given once in the constructor, so every tap goes to the same listener even after
     * the holder is rebound to another item.
     */
    private final OnFileClickedInterface.AdapterListener adapterListener;

    /**
     * Returns the base ViewHolder type, so callers that need the getters must cast the result to
     * WallDocumentViewHolder.
     */
    public static RecyclerView.ViewHolder newInstance(ViewGroup parent, OnFileClickedInterface.AdapterListener adapterListener) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_documents, parent, false);
        return new WallDocumentViewHolder(view,adapterListener);
    }

    private WallDocumentViewHolder(View itemView, OnFileClickedInterface.AdapterListener adapterListener) {
        super(itemView);
        this.titulo = itemView.findViewById(R.id.item_wall_document_title);
        subtitulo = itemView.findViewById(R.id.item_wall_document_subtitle);
        fecha = itemView.findViewById(R.id.item_wall_document_date);
        imagePreviewComponent = itemView.findViewById(R.id.item_wall_document_iv);
        iconIv = itemView.findViewById(R.id.item_wall_document_nota);
        cardView = itemView.findViewById(R.id.card_view);
        this.adapterListener = adapterListener;
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at tap time, so a holder that showed row 2 and is reused for
                // row 7 reports 7. Taps while the position is NO_POSITION are ignored.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    // Reads the field through the qualified this; the constructor parameter of the
                    // same name is also in scope here and refers to the same listener.
                    WallDocumentViewHolder.this.adapterListener.onFileClicked(position);
                }
            }
        });
    }

    public TextView getTitulo() {
        return titulo;
    }

    public TextView getSubtitulo() {
        return subtitulo;
    }

    public TextView getFecha() {
        return fecha;
    }

    public ImageView getIcon() {
        return iconIv;
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public CardView getCardView() {
        return cardView;
    }
}
