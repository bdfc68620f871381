/*
 * Holds the views of one wall card with a title, a date and an image preview, and reports taps on
 * its container to the OnItemClick given at creation. newInstance inflates
 * item_wall_publicacion_notas, and the constructor looks up the four views once. The container has
 * no getter, so its listener stays as installed here; the caller fills the other views through the
 * getters.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class WallPublicacionNotasViewHolder extends RecyclerView.ViewHolder {


    private TextView titulo;
    private TextView fecha;
    private ImagePreviewComponent imagePreviewComponent;

    /**
     * Typed as ViewGroup because only its click listener is used.
     */
    private ViewGroup containerViewGroup;

    public static WallPublicacionNotasViewHolder newInstance(ViewGroup parent, OnItemClick onItemClick) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_publicacion_notas, parent, false);
        return new WallPublicacionNotasViewHolder(view,onItemClick);

    }


    /**
     * The onItemClick parameter is final so the anonymous handler can capture it; it is kept only
     * through that handler.
     */
    public WallPublicacionNotasViewHolder(View itemView, final OnItemClick onItemClick) {
        super(itemView);
        titulo = itemView.findViewById(R.id.item_wall_publicacion_notas_title);
        fecha = itemView.findViewById(R.id.item_wall_publicacion_notas_date);
        imagePreviewComponent = itemView.findViewById(R.id.item_wall_publicacion_notas_iv);
        containerViewGroup = itemView.findViewById(R.id.item_wall_publicacion_notas_container);
        containerViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, so a recycled holder reports the row it currently
                // shows. Taps while it is NO_POSITION are dropped, so onItemClicked never receives
                // -1.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onItemClick.onItemClicked(position);
                }
            }
        });
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public TextView getTitulo() {
        return titulo;
    }

    public TextView getFecha() {
        return fecha;
    }
}
