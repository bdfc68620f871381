/*
 * Binds a Center into a CenterHolder: it sets the name text and makes a tap on that text report
 * the center's id to the adapter listener. One shared instance is created on the first call and
 * reused.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.interfaces.CenterListOnClickListener;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.CenterHolder;

import android.view.View;

class CenterItemViewLogical {
    private static CenterItemViewLogical instance;

    public static CenterItemViewLogical getInstance() {
        if (instance == null) {
            instance = new CenterItemViewLogical();
        }
        return instance;
    }

    public void bindCenter(CenterHolder holder, final Center center, final CenterListOnClickListener.AdapterListener adapterListener) {
        holder.getCenterNameTextView().setText(center.getName());
        // The listener is replaced on every bind, so a recycled holder always reports the center
        // it now shows.
        holder.getCenterNameTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.onItemSelected(center.getId());
            }
        });
    }
}
