/*
 * Feeds a list of GalleriesItem into gallery rows and footer rows. The row kind is read straight
 * from each item's getType, and unknown values become gallery rows. onCreateViewHolder records the
 * parent's Context, and onBindViewHolder passes that Context to the GalleryItemViewLogical
 * singleton for gallery rows. Footer rows are inflated but get no binding. setLstGaleriaItem only
 * swaps the list reference, so a caller must notify the adapter for the change to show.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.GalleriesItem;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.GalleryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter{

    public static final int TYPE_FOOTER = -1;
    public static final int TYPE_GALLERY = 1;

    /**
     * Held weakly, so the adapter does not keep the Context from being collected. get() returns
     * null once it has been.
     */
    private WeakReference<Context> context;
    private List<GalleriesItem> lstGaleriaItem;
    private OnGalleryItemClickListener onGalleryItemClickListener;

    public GalleryAdapter(List<GalleriesItem> lstGaleriaItem, OnGalleryItemClickListener onGalleryItemClickListener){
        this.lstGaleriaItem = lstGaleriaItem;
        this.onGalleryItemClickListener = onGalleryItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        // Refreshed on every holder creation. Because a holder is always created before it is
        // bound, the context is set before the first bind.
        this.context = new WeakReference<>(parent.getContext());

        switch (viewType){
            case TYPE_GALLERY:
                View mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gallery, parent, false);
                return new GalleryViewHolder(mView);
            case TYPE_FOOTER:
                View mViewFooter = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(mViewFooter);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        GalleriesItem galleriesItem = lstGaleriaItem.get(position);

        if (holder instanceof GalleryViewHolder)
            GalleryItemViewLogical.getInstance().bindItemData(this.context.get(), (GalleryViewHolder)holder, galleriesItem, onGalleryItemClickListener);
    }

    @Override
    public int getItemViewType(int position){

        // Item types share values with the adapter's view types (-1 footer, 1 gallery), so they
        // map one to one.
        int i = lstGaleriaItem.get(position).getType();

        switch (i){
            case TYPE_FOOTER:
                return TYPE_FOOTER;
            case TYPE_GALLERY:
                return TYPE_GALLERY;
            default:
                // Any other type falls back to a gallery row.
                return TYPE_GALLERY;
        }
    }

    @Override
    public int getItemCount(){
        // A null list is shown as zero rows.
        return lstGaleriaItem == null ? 0 : lstGaleriaItem.size();
    }

    public List<GalleriesItem> getLstGaleriaItem() {
        return lstGaleriaItem;
    }

    public void setLstGaleriaItem(List<GalleriesItem> lstGaleriaItem) {
        this.lstGaleriaItem = lstGaleriaItem;
    }
}
