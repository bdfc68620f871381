/*
 * Binds one entry row in a list. The adapter fills titulo, fecha, nota, subject and the image
 * through getters that return the views themselves. A tap on the container reports the holder's
 * adapter position to the package-level OnItemClick passed to newInstance.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class   WallCalificacionesViewHolder extends RecyclerView.ViewHolder {

    private TextView titulo;
    private TextView fecha;
    private TextView nota;
    private ImagePreviewComponent imagePreviewComponent;
    private final TextView subject;
    private ViewGroup containerViewGroup;

    public static WallCalificacionesViewHolder newInstance(ViewGroup parent, OnItemClick onItemClick) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_calificaciones, parent, false);
        return new WallCalificacionesViewHolder(view, onItemClick);

    }

    public WallCalificacionesViewHolder(View itemView, final OnItemClick onItemClick) {
        super(itemView);

        titulo = itemView.findViewById(R.id.item_wall_calificaciones_title);
        fecha = itemView.findViewById(R.id.item_wall_calificaciones_date);
        nota = itemView.findViewById(R.id.item_wall_calificaciones_nota);
        imagePreviewComponent = itemView.findViewById(R.id.item_wall_calificaciones_iv);
        subject = itemView.findViewById(R.id.item_wall_calificaciones_subject);
        containerViewGroup = itemView.findViewById(R.id.item_wall_calificaciones_container);

        // Clicks register on the container view, not on itemView. The position is read when the
        // click happens, not when the row is bound.
        containerViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // During removal or a pending layout the position is NO_POSITION, and the click is
                // ignored rather than passed on.
                if(position!= RecyclerView.NO_POSITION){
                    onItemClick.onItemClicked(position);
                }
            }
        });

    }

    /**
     * This class has no setters, so callers write into the returned views. Each bind has to set
     * every one of them to overwrite what the previous item left.
     */
    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public TextView getTitulo() {
        return titulo;
    }

    public TextView getFecha() {
        return fecha;
    }

    public TextView getNota() {
        return nota;
    }

    public TextView getSubject() {
        return subject;
    }
}
