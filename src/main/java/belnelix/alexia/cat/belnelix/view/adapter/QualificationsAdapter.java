/*
 * Shows a nested tree of evaluations, qualifications and details as one expandable flat list.
 * updateList walks the tree held by QualificationsItems in order and copies each visible node into
 * arrayShowing. Positions, counts and view types all come from arrayShowing. Tapping a node that
 * has children shows or hides them and rebuilds the flat list. Tapping a QualificationItem without
 * children is passed to the OnQualificationItemClick listener. Each bind also gives the holder to
 * the top-level entry at the item's arrayPos.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.BaseNestedItem;
import belnelix.alexia.cat.belnelix.entity.QualificationItem;
import belnelix.alexia.cat.belnelix.entity.QualificationsItems;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.BaseNestedViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.EvaluationViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationDetailViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.QualificationViewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QualificationsAdapter extends RecyclerView.Adapter<BaseNestedViewHolder>{

    public interface OnQualificationItemClick{
        void onQualificationItemClicked(QualificationItem item);
    }

    private QualificationsItems qualificationsItems;
    /**
     * Flat snapshot of the visible nodes, replaced on each rebuild. Adapter positions index this
     * list, not the tree.
     */
    private  ArrayList<BaseNestedItem> arrayShowing;
    private OnQualificationItemClick onQualificationItemClick;

    public QualificationsAdapter(QualificationsItems qualificationsItems, OnQualificationItemClick onQualificationItemClick){
        this.onQualificationItemClick = onQualificationItemClick;
        this.qualificationsItems = qualificationsItems;
        arrayShowing = new ArrayList<>();
        // The list is built before the first layout, so getItemCount is already correct.
        // updateList reads qualificationsItems.get(0), so the tree needs at least one top-level
        // entry.
        updateList();
    };

    @NonNull
    @Override
    public BaseNestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseNestedViewHolder holder = null;
        switch (viewType){
            case BaseNestedItem.EVALUATION_TYPE:
                holder = EvaluationViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_TYPE:
                holder = QualificationViewHolder.newInstance(parent);
                break;
            case BaseNestedItem.QUALIFICATION_DETAIL_TYPE:
                holder = QualificationDetailViewHolder.newInstance(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseNestedViewHolder holder, int position) {
        BaseNestedItem item = arrayShowing.get(position);
        holder.setTitle(item.getTitle());

        // An evaluation with children shows as open when its first child is visible and as closed
        // otherwise. One with no children gets the empty status.
        if ( holder instanceof  EvaluationViewHolder ) {
            if (item.getSubItems() != null && !item.getSubItems().isEmpty()) {

                // Is child active?
               if (isChildrenActive(item.getSubItems())) {
                    ((EvaluationViewHolder) holder).setOpen();
                } else {
                    ((EvaluationViewHolder) holder).setClose();
                }

            } else {
                ((EvaluationViewHolder) holder).setEmptyStatus();
            }
        } else if (holder instanceof QualificationViewHolder && item instanceof QualificationItem){
            QualificationViewHolder qualificationHolder = (QualificationViewHolder) holder;
            QualificationItem qualification = (QualificationItem) item;

            qualificationHolder.setQualification(qualification.getNota());
            qualificationHolder.setSubtitle(qualification.getTeacher());

        }

        //Update the ViewHolder to manage its state
        qualificationsItems.get(item.getArrayPos()).setViewHolder(holder);

        // The position is read again at click time, because the bound position can be outdated
        // once updateList has rebuilt arrayShowing.
        holder.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    BaseNestedItem item = arrayShowing.get(position);

                    // The first child's visibility decides the toggle. A visible child means the
                    // whole subtree is hidden. A hidden one means only the direct children are
                    // shown, so deeper levels open again hidden. For example, closing A with child
                    // a1 and grandchild g hides both, and reopening A shows a1 only.
                    if (item.getSubItems() != null && item.getSubItems().size() > 0) {

                        /* Hide or show children */
                        if (((BaseNestedItem) item.getSubItems().get(0)).isVisibility()) {
                            hideElements(item);
                        } else {
                            showElements(item.getSubItems());
                        }
                        updateList();
                    } else {
                        if (item instanceof QualificationItem){
                            onQualificationItemClick.onQualificationItemClicked((QualificationItem) item);
                        }
                    }
                }
            }
        });
    }

    /**
     * The flat list is rebuilt from the tree and every row is redrawn. Each expand or collapse
     * ends here.
     */
    public void updateList() {
        arrayShowing = new ArrayList<>();
        updateList(qualificationsItems.getItems(), qualificationsItems.get(0), 0,0);
        notifyDataSetChanged();
    }

    /**
     * i and depth go up together, so in every call both equal item's index in list. Each call adds
     * item if it is visible, then walks its children, then moves on to the next sibling. This
     * gives pre-order: A visible with hidden children a1, a2, then B visible, yields [A, B], and
     * after A is shown it yields [A, a1, a2, B]. Children are walked even when their parent is
     * hidden. There is one nested call per sibling.
     */
    private  <T extends BaseNestedItem> void updateList(ArrayList<T> list, BaseNestedItem item, int i, int depth) {
        if (depth == list.size()){ return;}

        if (item.isVisibility() ) {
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

    /**
     * Find out if children are active.
     * @param arrayChild
     * @param <T>
     * @return true if it is active and false if it is not active.
     */
    private <T extends BaseNestedItem> boolean isChildrenActive(@NonNull ArrayList<T> arrayChild) {
        // Only element 0 is checked, because show and hide set every direct child together. The
        // list must not be empty, which the callers check.
        return arrayChild.get(0).isVisibility();
    }

    /**
     * notifyDataSetChanged runs here and again in updateList, which the click handler calls right
     * after.
     */
    private  void hideElements(BaseNestedItem item) {
        hideElements(item.getSubItems(), (BaseNestedItem) item.getSubItems().get(0),0);
        notifyDataSetChanged();
    }

    /**
     * Uses the same pre-order walk as updateList, but marks every node of the subtree hidden,
     * whatever its current state.
     */
    private  void hideElements(final ArrayList<BaseNestedItem> list, BaseNestedItem item, int i) {
        if (i == list.size()){ return;}
        item.setVisibility(false);

        ArrayList<BaseNestedItem> arrayChild = item.getSubItems();
        i++;
        if (arrayChild != null && arrayChild.size() > 0) {
            BaseNestedItem first = arrayChild.get(0);
            hideElements(arrayChild, first, 0);
        }
        if (i < list.size()){
            BaseNestedItem next_item = list.get(i);
            hideElements(list, next_item, i);
        }
    }

    /**
     * Only direct children are made visible. A null or empty list is ignored.
     */
    private void showElements(ArrayList<BaseNestedItem> list) {
        if (list != null && !list.isEmpty()){
            for (BaseNestedItem item: list){
                item.setVisibility(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position){
        // The view type is read from the flat list, so it matches what onBindViewHolder gets at
        // the same position.
        return arrayShowing.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return arrayShowing.size();
    }
}
