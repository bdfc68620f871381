/*
 * Row holder with one text view for a center name, looked up once in the constructor and read by
 * the adapter through the getter.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CenterHolder extends RecyclerView.ViewHolder{

    private TextView centerNameTextView;

    public CenterHolder(View itemView) {
        super(itemView);
        centerNameTextView = itemView.findViewById(R.id.centerNameTextView);
    }

    public TextView getCenterNameTextView() {
        return centerNameTextView;
    }

    /**
     * Replaces only the stored reference and leaves the view inside itemView unchanged, so later
     * getter calls return the new view.
     */
    public void setCenterNameTextView(TextView centerNameTextView) {
        this.centerNameTextView = centerNameTextView;
    }
}
