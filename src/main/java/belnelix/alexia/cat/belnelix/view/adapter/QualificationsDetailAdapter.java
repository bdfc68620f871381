/*
 * Flattens a tree rooted at a QualificationsDetailItem into its visible rows and binds five row
 * kinds. The header shows evaluation, subject, teacher and grade. Four detail levels each show a
 * name, and levels two to four also show either the grade or a padlock. arrayShowing is built in
 * the constructor and again whenever updateList is called. Nothing here handles clicks or changes
 * visibility, so any change to which rows show has to be followed by an outside call to
 * updateList.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.BaseNestedItem;
import belnelix.alexia.cat.belnelix.entity.QualificationDetailHeader;
import belnelix.alexia.cat.belnelix.entity.QualificationDetailItem;
import belnelix.alexia.cat.belnelix.entity.QualificationsDetailItem;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetail1ViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetail2ViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetail3ViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetail4ViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetailHeaderViewHolder;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QualificationsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private QualificationsDetailItem qualificationsItems;
    /**
     * Flat list of visible nodes in tree order. Positions, counts and view types all index it.
     */
    private  ArrayList<BaseNestedItem> arrayShowing;

    public QualificationsDetailAdapter(QualificationsDetailItem qualificationsItems){
        this.qualificationsItems = qualificationsItems;
        arrayShowing = new ArrayList<>();
        // The list is built before the first layout, so the item count is right from the start.
        updateList();
    }

    /*
     * Walks the tree of qualificationsItems recursively and collects
     * the visible items into the one dimensional arrayShowing.
     * It calls notifyDataSetChanged(); to refresh the collection.
     * */
    public void  updateList(){
        arrayShowing = new ArrayList<>();
        // The root passed to the constructor is never added as a row. Only nodes reached from its
        // sub items can appear.
        updateList(qualificationsItems.getSubItems(), qualificationsItems.get(0), 0,0);
        notifyDataSetChanged();
    }

    /**
     * i and depth go up in step and equal item's index in list. Each call adds item if it is
     * visible, then recurses into its children, then into the next sibling. So a header H with
     * details d1, d2 and then a visible node X gives [H, d1, d2, X]. A visible child is added even
     * when its parent is hidden.
     */
    private  <T extends BaseNestedItem> void updateList(final ArrayList<T> list, BaseNestedItem item, int i, int depth) {
        if (depth == list.size()){ return;}

        if (item.isVisibility()) {
            item.setVisibility(true);

            arrayShowing.add(item);
        }

        ArrayList<BaseNestedItem> arrayChild = item.getSubItems();
        i++;
        depth++;
        if (arrayChild != null && arrayChild.size() > 0) {
            BaseNestedItem first = arrayChild.get(0);
            updateList(arrayChild, first, 0, 0);
        }
        if (i < list.size()){
            BaseNestedItem next_item = list.get(i);
            updateList(list, next_item, i, depth);
        }
    }

    @Override
    public int getItemViewType(int position){
        // The row kind comes from the flat list entry, which decides which holder
        // onCreateViewHolder builds.
        return arrayShowing.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each detail level and the header map to their own holder class.
        switch (viewType){
            case BaseNestedItem.QUALIFICATION_DETAIL_TYPE_1:
                holder = QualificationDetail1ViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_DETAIL_TYPE_2:
                holder = QualificationDetail2ViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_DETAIL_TYPE_3:
                holder = QualificationDetail3ViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_DETAIL_TYPE_4:
                holder = QualificationDetail4ViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_HEADER_DETAIL:
                holder = QualificationDetailHeaderViewHolder.newInstance(parent);
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseNestedItem item = arrayShowing.get(position);

        // Both the holder and the item must have the matching types. Otherwise the header fields
        // are not set.
        if (holder instanceof QualificationDetailHeaderViewHolder && item instanceof QualificationDetailHeader){
            QualificationDetailHeader header = (QualificationDetailHeader) item;

            ((QualificationDetailHeaderViewHolder)holder).setEvaluacion(header.getEvaluacion());
            ((QualificationDetailHeaderViewHolder)holder).setAsignaturaTitle(header.getAsignatura());
            ((QualificationDetailHeaderViewHolder)holder).setAsignaturaSubtitleTv(header.getTeacher());
            ((QualificationDetailHeaderViewHolder)holder).setQualification(header.getNota());
        }

        if (item instanceof QualificationDetailItem){
            QualificationDetailItem qdi = (QualificationDetailItem) item;
            // Level one rows show only the name.
            if (holder instanceof QualificationDetail1ViewHolder){
                ((QualificationDetail1ViewHolder)holder).setTitle(qdi.getNombre());
            } else if (holder instanceof QualificationDetail2ViewHolder){
                ((QualificationDetail2ViewHolder)holder).setTitle(qdi.getNombre());
                // An unblocked item with a non-empty grade shows the grade. A blocked item shows
                // the padlock whatever its grade. An unblocked item with an empty grade makes
                // neither call.
                if (!qdi.isBlocked() &&
                        !StringUtils.isEmpty(qdi.getNota())){
                    ((QualificationDetail2ViewHolder)holder).setQualification(qdi.getNota());
                } else if (qdi.isBlocked()){
                    ((QualificationDetail2ViewHolder)holder).showPadlock();
                }
            } else if (holder instanceof QualificationDetail3ViewHolder) {
                ((QualificationDetail3ViewHolder)holder).setTitle(qdi.getNombre());
                // Level three uses the same grade or padlock rule as level two.
                if (!qdi.isBlocked() &&
                        !StringUtils.isEmpty(qdi.getNota())) {
                    ((QualificationDetail3ViewHolder) holder).setQualification(qdi.getNota());
                } else if (qdi.isBlocked()) {
                    ((QualificationDetail3ViewHolder) holder).showPadlock();
                }
            } else if (holder instanceof QualificationDetail4ViewHolder){
                ((QualificationDetail4ViewHolder)holder).setTitle(qdi.getNombre());
                // Level four uses the same grade or padlock rule as levels two and three.
                if (!qdi.isBlocked() &&
                        !StringUtils.isEmpty(qdi.getNota())) {
                    ((QualificationDetail4ViewHolder) holder).setQualification(qdi.getNota());
                } else if (qdi.isBlocked()) {
                    ((QualificationDetail4ViewHolder) holder).showPadlock();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the visible rows, as of the last updateList call.
        return arrayShowing.size();
    }
}
