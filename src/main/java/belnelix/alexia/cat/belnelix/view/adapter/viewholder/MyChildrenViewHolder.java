/*
 * Holds one selectable child picture in a list. The constructor stores the image, the clickable
 * container and a shadow view, raises the image above its siblings, and routes container taps to a
 * listener set afterwards with setOnItemClick. setSelectedItem and setUnselectedItem switch
 * between full opacity with the shadow shown and half opacity with it hidden.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class MyChildrenViewHolder extends RecyclerView.ViewHolder{

    private static final float SELECTED_OPACITY = 1.0f;
    private static final float UNSELECTED_OPACITY = 0.5f;

    private ImagePreviewComponent image;
    private ViewGroup viewGroup;
    private OnItemClick onContainerClicked;
    private ImageView shadow;

    public static MyChildrenViewHolder newInstance(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children, parent, false);
        return new MyChildrenViewHolder(itemView);
    }

    public MyChildrenViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.item_children_iv);
        this.viewGroup = itemView.findViewById(R.id.item_children_container);
        this.shadow = itemView.findViewById(R.id.item_children_shadow);

        // Moves the image to be drawn last within its parent, so it stays above any overlapping
        // siblings.
        this.image.bringToFront();

        this.viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    // onContainerClicked is read at tap time and stays null until setOnItemClick
                    // is called, so the listener must be set before the first tap.
                    onContainerClicked.onItemClicked(position);
                }
            }
        });
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return image;
    }

    public void setOnItemClick(OnItemClick listener){
        this.onContainerClicked = listener;
    }

    public void setUnselectedItem(){
        this.image.setAlpha(UNSELECTED_OPACITY);
        // INVISIBLE keeps the shadow's space in the layout, so the row keeps the same size in both
        // states.
        this.shadow.setVisibility(View.INVISIBLE);
    }

    public void setSelectedItem(){
        this.image.setAlpha(SELECTED_OPACITY);
        this.shadow.setVisibility(View.VISIBLE);
    }

    public interface OnItemClick{
        void onItemClicked(int position);
    }
}
