/*
 * Shows an InterviewItem's interviews as interview cards, and shows entries of the footer type as
 * footer cards. Each InterviewsViewHolder is created with this adapter as its item, accept and
 * cancel callback, so taps come back as positions. Tapping a card opens InterviewDetailActivity
 * for that interview's guid. Accept and cancel forward the guid to the InterviewChangeState.
 * Drawing is handed to InterviewsViewLogical for cards and to WallItemViewLogical for footers.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.Interview;
import belnelix.alexia.cat.belnelix.entity.InterviewItem;
import belnelix.alexia.cat.belnelix.interfaces.InterviewChangeState;
import belnelix.alexia.cat.belnelix.presenter.ListInterviewPresenter;
import belnelix.alexia.cat.belnelix.view.activity.InterviewDetailActivity;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.InterviewsViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class InterviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        InterviewsViewHolder.OnItemClick, InterviewsViewHolder.OnAcceptClick, InterviewsViewHolder.OnCancelClick {

    private static final int TYPE_CARD_INTERVIEW = 1;
    private static final int TYPE_CARD_FOOTER = -1;

    private InterviewItem lstInterview;
    private ListInterviewPresenter.ViewPresenter viewPresenter;
    private InterviewChangeState interviewChangeState;

    public InterviewsAdapter(ListInterviewPresenter.ViewPresenter viewPresenter, InterviewChangeState interviewChangeState, InterviewItem lstInterview) {
        this.interviewChangeState = interviewChangeState;
        this.viewPresenter = viewPresenter;
        this.lstInterview = lstInterview;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the card type yields a footer holder.
        if (viewType == TYPE_CARD_INTERVIEW)
            return InterviewsViewHolder.newInstance(parent, this, this, this);
        else return FooterViewHolder.newInstance(parent);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Interview interview = lstInterview.getListInterviews().get(position);

        // Any holder that is not an interview card is painted as a footer.
        if (holder instanceof InterviewsViewHolder){
            InterviewsViewLogical.getInstance().paintInterview(viewPresenter.getContext(), holder, interview);
        } else {
            WallItemViewLogical.getInstance().paintCardFooter(viewPresenter.getContext(), holder);
        }
    }

    @Override
    public int getItemViewType(int position) {

        int type = lstInterview.getListInterviews().get(position).getType();

        // Only the footer code gives a footer. Every other interview type, including unknown ones,
        // gives a card.
        if (type != Interview.TYPE_CARD_FOOTER) return TYPE_CARD_INTERVIEW;
        else return TYPE_CARD_FOOTER;
    }

    @Override
    public int getItemCount() {
        // A null wrapper or a null inner list gives zero rows.
        return lstInterview == null || lstInterview.getListInterviews() == null ? 0 : lstInterview.getListInterviews().size();
    }

    public InterviewItem getLstInterview() {
        return lstInterview;
    }

    /**
     * Only swaps the reference, so the caller has to notify the adapter.
     */
    public void setLstInterview(InterviewItem lstInterview) {
        this.lstInterview = lstInterview;
    }

    @Override
    public void onItemClicked(int position) {
        Interview interview = lstInterview.getInterview(position);

        if (viewPresenter != null && viewPresenter.getContext() != null) {
            // The presenter's context must be a FragmentActivity for this cast. The intent is
            // started from that same context.
            viewPresenter.getContext().startActivity(InterviewDetailActivity.getIntent((FragmentActivity) viewPresenter.getContext(), interview.getGuidInterview()));
        }
    }

    @Override
    public void onAcceptClicked(int position) {
        // Accept and cancel forward only the interview's guid. The state change itself happens in
        // InterviewChangeState.
        interviewChangeState.onAcceptInterview(lstInterview.getInterview(position).getGuidInterview());
    }

    @Override
    public void onCancelClicked(int position) {
        interviewChangeState.onCancelInterview(lstInterview.getInterview(position).getGuidInterview());
    }
}
