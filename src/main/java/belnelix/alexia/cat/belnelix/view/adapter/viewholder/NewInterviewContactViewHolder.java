/*
 * Binds one contact row. The adapter creates it through newInstance, fills the name, role, image
 * and active marker through the setters, and registers a callback with setOnItemClick. A click
 * anywhere on the container passes the holder itself to that callback, so the receiver can read
 * its adapter position or its views.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NewInterviewContactViewHolder extends RecyclerView.ViewHolder {


    private ImagePreviewComponent imagePreviewComponent;
    private TextView nameTv;
    private TextView rolTv;
    private ImageView activeIv;
    private View padding;
    private ViewGroup container;
    /**
     * Set by setOnItemClick, not by the constructor. The container listener calls it with no null
     * check, so it must be set before the row can be clicked.
     */
    private OnItemClick onContainerClicked;


    public static NewInterviewContactViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_interview_contact, parent, false);
        return new NewInterviewContactViewHolder(view);

    }

    public NewInterviewContactViewHolder(View itemView) {
        super(itemView);
        imagePreviewComponent = itemView.findViewById(R.id.item_new_interview_contact_iv);
        nameTv = itemView.findViewById(R.id.item_new_interview_contact_name);
        rolTv = itemView.findViewById(R.id.item_new_interview_contact_rol);
        activeIv = itemView.findViewById(R.id.intem_new_interview_contact_active);
        padding = itemView.findViewById(R.id.item_new_interview_contact_padding);
        container = itemView.findViewById(R.id.item_new_interview_contact_container);

        // The listener is attached only once. It reads the callback field at click time, so a
        // callback swapped later through setOnItemClick applies from the next click on.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContainerClicked.onItemClicked(getViewHolder());
            }
        });
    }


    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public void setOnItemClick(OnItemClick onContainerClicked) {
        this.onContainerClicked = onContainerClicked;
    }

    public void setNameText(String name) {
        this.nameTv.setText(name);
    }

    public void setRolText(String rol) {
        this.rolTv.setText(rol);
    }

    /**
     * Uses GONE rather than INVISIBLE, so an inactive row gives the marker's space back to the
     * layout.
     */
    public void setActive(boolean active) {
        if (active) {
            activeIv.setVisibility(View.VISIBLE);
        } else {
            activeIv.setVisibility(View.GONE);
        }

    }

    /**
     * A null or empty string falls back to the bundled placeholder drawable, with 4 and the
     * photo_border colour passed to setBorder. Any other string goes unchanged to setChildImage.
     */
    public void setImage(String image) {

        if (image == null || image.isEmpty()) {

            imagePreviewComponent.setBorder(4, R.color.photo_border);
            imagePreviewComponent.setImageDrawable(ContextCompat.getDrawable(imagePreviewComponent.getContext(), R.drawable.ic_participante_men));
            // showImage is called only on the placeholder branch; the other branch leaves showing
            // the image to setChildImage.
            imagePreviewComponent.showImage();
        } else {
            imagePreviewComponent.setChildImage(image);
        }

    }

    /**
     * INVISIBLE hides the padding view but keeps its space. No method here makes it visible again,
     * so a reused holder keeps it hidden.
     */
    public void setPaddingTop() {
        padding.setVisibility(View.INVISIBLE);
    }

    /**
     * Needed because inside the anonymous click listener, this refers to the listener and not to
     * the holder.
     */
    private NewInterviewContactViewHolder getViewHolder() {
        return this;
    }


    /**
     * Inside this class, this nested interface shadows the package-level OnItemClick. The
     * package-level one receives an int position instead of the holder.
     */
    public interface OnItemClick {
        void onItemClicked(NewInterviewContactViewHolder viewHolder);
    }
}
