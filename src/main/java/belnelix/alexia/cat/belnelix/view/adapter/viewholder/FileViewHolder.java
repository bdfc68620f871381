/*
 * Holds one file row with a title, file type, date and image. newInstance inflates the row. The
 * constructor stores the views and forwards taps on the container to OnItemClick as the row's
 * adapter position. The adapter fills each view through the setters while binding.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FileViewHolder extends RecyclerView.ViewHolder{

    private ViewGroup container;
    private TextView titleTv;
    private TextView dateTv;
    private TextView fileTypeTv;
    private ImageView imageView;

    public static FileViewHolder newInstance(ViewGroup parent, final OnItemClick onClick){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(itemView,onClick);
    }

    public FileViewHolder(View itemView, final OnItemClick onClick) {
        super(itemView);

        this.container = itemView.findViewById(R.id.item_file_container);
        this.titleTv = itemView.findViewById(R.id.item_file_title);
        this.fileTypeTv = itemView.findViewById(R.id.item_file_type);
        this.dateTv = itemView.findViewById(R.id.item_file_date);
        this.imageView = itemView.findViewById(R.id.item_file_image);

        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION when the holder has been
                // removed or the adapter is mid-update. Such taps are dropped, so the callback
                // never receives -1.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION)
                    onClick.onItemClicked(position);
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setDate(String date){
        dateTv.setText(date);
    }

    public void setFileType(String fileType){
        fileTypeTv.setText(fileType);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public interface OnItemClick{
        /**
         * fileIndex is the adapter position, so it equals the data index only when the adapter
         * shows no extra rows before the files.
         */
        void onItemClicked(int fileIndex);
    }
}
