/*
 * Shows a paged list of galleries loaded by a presenter, with pull-to-refresh on both the list and
 * an empty view. On view creation it logs a screen view, binds the views, attaches the refresh and
 * scroll listeners, and then starts the first load with the progress bar shown. Results come back
 * through onReceiveData, which keeps the latest Galleries, builds or redraws the adapter and
 * switches to the empty view when there is nothing to show. Scrolling down to the end asks for the
 * next page until the last page, when the trailing footer row is removed. Tapping an item opens
 * the gallery detail screen.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.Galleries;
import belnelix.alexia.cat.belnelix.entity.GalleriesItem;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.interfaces.ScrollActions;
import belnelix.alexia.cat.belnelix.presenter.GalleryPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.GalleryPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.belnelix.view.adapter.GalleryAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.SwipeEmptyViewComponent;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public class GalleryFragment extends GeneralFragment implements GalleryPresenter.ViewPresenter,
        OnGalleryItemClickListener, ScrollActions{

    /**
     * Passed unchanged for pull gestures and negated for the first load, which decides whether the
     * progress bar is shown.
     */
    private static final boolean IS_PULL_TO_REFRESH = true;
    private RecyclerView rvListGallery;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until the first result with more than one item; the scroll listener and the error
     * handler check for this.
     */
    private Galleries galleries;
    private GalleryPresenterImpl galleryPresenter;
    private SwipeEmptyViewComponent emptyComponent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeEmptyRefreshLayout;
    private ProgressBar progressBar;
    /**
     * Scratch values for the end-of-list test, refreshed on each downward scroll.
     */
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logs a screen view each time the view is created.
        AnalyticsTracker.getInstance().trackView(getActivity(),getString(R.string.analytics_screen_gallery));

        inflateViews(view);
        // Must follow inflateViews because it uses the bound views. The presenter is created
        // afterwards, but the load methods check it for null.
        configRefresh();

        galleryPresenter = new GalleryPresenterImpl(this);
        loadGalleries(!IS_PULL_TO_REFRESH);
    }

    /**
     * With false, the progress bar is shown; with true, the swipe spinner already shows progress.
     */
    private void loadGalleries(boolean pullToRefresh) {
        if(!pullToRefresh) {
            showHideProgress(true);
        }

        if(galleryPresenter != null) {
            galleryPresenter.loadData();
        }
    }

    private void inflateViews(View view) {
        rvListGallery = view.findViewById(R.id.rv_list_gallery);
        rvListGallery.setHasFixedSize(true);
        swipeEmptyRefreshLayout = view.findViewById(R.id.fragment_gallery_empty_swipe_refresh);
        // Kept in a field because the scroll listener reads its counts.
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvListGallery.setLayoutManager(mLayoutManager);

        emptyComponent = view.findViewById(R.id.fragment_gallery_empty_view);
        // Fills the empty view with the gallery content.
        emptyComponent.fillViews(EmptyViewModel.EMPTY_GALLERY);

        progressBar = view.findViewById(R.id.fragment_gallery_pb);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                PorterDuff.Mode.MULTIPLY);
        swipeRefreshLayout = view.findViewById(R.id.fragment_gallery_swipe);
    }

    private void configRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGalleries(IS_PULL_TO_REFRESH);
            }
        });

        swipeEmptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGalleries(IS_PULL_TO_REFRESH);
            }
        });

        rvListGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end. Example: 4 rows visible from position
                // 6 of 10 gives 10 >= 10, so the next page is requested.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    //Load the next page when the end is reached, unless the last page is already loaded
                    if(galleries != null && !galleries.isLastPage()) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    }else{
                        // Also reached while galleries is still null, where removeFooter does
                        // nothing.
                        removeFooter();
                    }
                }
            }
        });
    }

    private void removeFooter() {
        if(galleries!= null) {
            List<GalleriesItem> galeriaItems = galleries.getGaleriaItems();
            // -1 is the footer item type
            if (galeriaItems!= null && galeriaItems.size() > 0 && galeriaItems.get(galeriaItems.size() - 1).getType() == -1) {
                // Edits the list in place, sets it back, and redraws the whole adapter.
                galeriaItems.remove(galeriaItems.size() - 1);
                galleries.setGaleriaItems(galeriaItems);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the next page; the result comes back through onReceiveData.
     */
    private void loadEndlessData() {
        if (galleryPresenter != null) {
            galleryPresenter.loadEndlessData();
        }
    }

    @Override
    public void onReceiveData(Galleries receivedGalleries, boolean isNewList) {
        // Fewer than two items counts as empty, and the previous galleries and adapter are kept.
        if( receivedGalleries.getGaleriaItems().size() > 1) {
            galleries = receivedGalleries;
            if(isNewList) {
                // A new list gets a fresh adapter over this result's items; otherwise the current
                // adapter is told to redraw.
                mAdapter = new GalleryAdapter(galleries.getGaleriaItems(), this);
                rvListGallery.setAdapter(mAdapter);
            } else
                mAdapter.notifyDataSetChanged();

            // On the last page, the footer is removed at once instead of on the next scroll.
            if(this.galleries.isLastPage()) {
                removeFooter();
            }

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeEmptyRefreshLayout.setVisibility(View.GONE);
            // Switches the list and the empty component inside the layouts, separately from which
            // refresh layout is visible.
            showHideContent(true);

        } else{
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeEmptyRefreshLayout.setVisibility(View.VISIBLE);
            showHideContent(false);
        }
        showHideProgress(false);
    }


    @Override
    public void showHideProgress(Boolean show) {
        // Changes only the bar and the spinners; content visibility is left to showHideContent.
        if(show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            swipeEmptyRefreshLayout.setRefreshing(false);
        }
    }


    private void showHideContent(boolean show) {
        if(show) {
            rvListGallery.setVisibility(View.VISIBLE);
            emptyComponent.setVisibility(View.GONE);
        } else {
            rvListGallery.setVisibility(View.GONE);
            emptyComponent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An error hides the list and shows the empty view only while no galleries were loaded; those
     * already shown stay.
     */
    @Override
    public void onErrorReceive(int statusCode, String errorMessage) {
        ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity)getActivity(), statusCode, errorMessage);
        showHideProgress(false);
        // A null galleries means nothing has been shown yet.
        if (galleries == null) {
            showHideContent(false);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGalleryItemClick(String guid) {
        // Uses the shared detail launcher from GeneralFragment.
        openGalleryDetail(guid);
    }

    @Override
    public void smoothScrollToTop() {
        // The list is null until onViewCreated binds it.
        if(rvListGallery != null) {
            rvListGallery.smoothScrollToPosition(0);
        }
    }
}
