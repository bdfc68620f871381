/*
 * Shows the resources of one gallery in a two-column grid and loads further pages as the user
 * scrolls down. The gallery guid comes from the intent, and the presenter answers through
 * onReceiveData with a first-page flag or through onErrorReceive. The first page builds the
 * adapter and later pages only notify it; once the last page is reached, a footer item at the end
 * of the resource list is removed. Pull-to-refresh on either the grid or the empty view reloads
 * without the full-screen progress bar. Tapping a resource that has a file URL opens it in a
 * browser.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.GalleryDetail;
import belnelix.alexia.cat.belnelix.entity.GalleryDetailResource;
import belnelix.alexia.cat.belnelix.presenter.GalleryItemPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.GalleryItemPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.adapter.GalleryDetailAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.SwipeEmptyViewComponent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class GalleryItemActivity extends GeneralActivity implements View.OnClickListener, GalleryItemPresenter.ViewPresenter, GalleryDetailAdapter.OnGalleryItemPressedListener {

    // UI ---------------------------------------------------------------------
    private FrameLayout llayContainer;
    private RecyclerView recyclerView;
    /**
     * Kept as a field because the scroll listener reads its counts.
     */
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeEmptyViewComponent swipeEmptyViewComponent;
    private ProgressBar progressBar;

    // Properties ---------------------------------------------------------------------
    private GalleryDetailAdapter galleryDetailAdapter;
    private GalleryDetail galleryDetail;
    private GalleryItemPresenterImpl galleryItemPresenter;
    /**
     * These three are written only by the scroll listener and hold the values from its last check.
     */
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Gallery id from the GALLERY_GUID extra, sent with every load and page request.
     */
    private String guid;


    /* Activity Overrides ---------------------------------------------------------------------*/

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_item);
        AnalyticsTracker.getInstance().trackView(GalleryItemActivity.this, getString(R.string.analytics_screen_gallery_detail));

        // Extras are required here. The title falls back to tab_gallery when GALLERY_TITLE is
        // absent, until the gallery's own title arrives (onReceiveData).
        Bundle extras = getIntent().getExtras();
        this.guid = extras.getString("GALLERY_GUID");
        setToolbar(extras.getString("GALLERY_TITLE", getString(R.string.tab_gallery)));
        setToolbarGoUp(true);
        // The navigation icon routes to onClick, which calls onBackPressed.
        getToolbar().setNavigationOnClickListener(this);

        obtainViews();
        setRecyclerView();

        galleryItemPresenter = new GalleryItemPresenterImpl(this);
        loadGalleryDetailData(false, guid);

        // Attached after the first load starts. The listener reads galleryDetail, which
        // onReceiveData sets.
        setScrollRecyclerViewControl();
    }

    private void setScrollRecyclerViewControl() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for the end of the list.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                    if(!galleryDetail.isLastPage()) {
                        // Requests the next page when the last visible position reaches the item
                        // count. For example, 6 visible children from position 14 of 20 gives 20
                        // >= 20, so a page is requested; from position 10 it gives 16 and nothing
                        // happens.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            //Do pagination.. i.e. fetch new data
                            loadEndlessData();
                        }
                    }
                    else
                    {
                        // Once the last page has arrived, scrolling down only drops the trailing
                        // footer item.
                        removeFooter();
                    }
                }
            }
        });
    }

    private void loadEndlessData() {
        if (galleryItemPresenter != null)
            galleryItemPresenter.loadEndlessData(guid);
    }

    private void removeFooter(){

        if(galleryDetail!=null) {
            ArrayList<GalleryDetailResource> list = galleryDetail.getResources();
             // Removes at most one item, and only when the last resource has the footer type; a
             // null or empty list is left alone.
             if(list!=null && list.size()>0) {
                 GalleryDetailResource item= list.get(list.size()-1);
                 if(item.getType() == GalleryDetailResource.TYPE_CARD_FOOTER) {
                     list.remove(list.size()- 1);
                     // The trimmed list is stored back and the adapter is redrawn.
                     galleryDetail.setResources(list);
                     galleryDetailAdapter.notifyDataSetChanged();
                 }
            }
        }
    }

    private void loadGalleryDetailData(boolean onRefresh, String guid) {

        // Only the first load hides the grid and shows the progress bar. A refresh keeps the grid
        // visible and relies on the swipe spinner.
        if(!onRefresh) {
            showHideProgress(true);
            recyclerView.setVisibility(View.GONE);
        }

        if (galleryItemPresenter != null)
            galleryItemPresenter.loadData(guid);
    }

    private void obtainViews() {
        llayContainer = findViewById(R.id.activity_gallery_item_container_llay);
        swipeRefreshLayout = findViewById(R.id.activity_gallery_item_swipe_refresh_layout);
        recyclerView = findViewById(R.id.activity_gallery_item_recyler_view);
        progressBar = findViewById(R.id.activity_gallery_item_pb);

        if (progressBar!=null)
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(GalleryItemActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        swipeEmptyViewComponent = findViewById(R.id.activity_gallery_item_empty_view);

        if(swipeEmptyViewComponent!=null)
            swipeEmptyViewComponent.fillViews(EmptyViewModel.EMPTY_DETAIL_GALLERY);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both refresh listeners reload the same guid with onRefresh set to true.
                loadGalleryDetailData(true, guid);
            }
        });

        swipeEmptyViewComponent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGalleryDetailData(true, guid);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorAccent,R.color.colorPrimary,R.color.colorAccent);
    }

    private void setRecyclerView() {
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onReceiveData(GalleryDetail galleryDetail, boolean isFirstPage) {
        this.galleryDetail = galleryDetail;
        // No starter sends GALLERY_TITLE, so the toolbar takes the gallery's title from the reply.
        setTitleToolbar(galleryDetail.getTitle());

        showHideProgress(false);
        swipeRefreshLayout.setRefreshing(false);
        swipeEmptyViewComponent.setRefreshing(false);

        // One resource or none counts as empty and shows the empty view.
        if(galleryDetail.getResources().size() > 1) {
            // The first page builds and attaches a new adapter with the item listener; later pages
            // reuse it and only notify it.
            if (isFirstPage) {
                galleryDetailAdapter = new GalleryDetailAdapter(GalleryItemActivity.this, galleryDetail);
                recyclerView.setAdapter(galleryDetailAdapter);
                galleryDetailAdapter.setOnGalleryItemPressedListener(this);
            } else {
                galleryDetailAdapter.notifyDataSetChanged();
            }

            // When the last page arrives the footer item is dropped right away, without waiting
            // for a scroll.
            if (this.galleryDetail.isLastPage())
                removeFooter();

            showHideContent(true);
        }
        else
        {
            showHideContent(false);
        }

    }

    @Override
    public void onErrorReceive(int errorCode, String errorMsg) {
        showHideProgress(false);
        // Resources already shown stay; only a failed first load shows the empty view.
        if (galleryDetail == null) {
            showHideContent(false);
        }
        ErrorTreatmentUtils.generalErrorTreatment(GalleryItemActivity.this, errorCode, errorMsg);
        // Both spinners are stopped, whichever view started the refresh.
        swipeRefreshLayout.setRefreshing(false);
        swipeEmptyViewComponent.setRefreshing(false);
    }

    private void showHideContent(final boolean show) {
        if (show) {
            swipeEmptyViewComponent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            swipeEmptyViewComponent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHideProgress(final Boolean show) {
        if (show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onGalleryItemPressed(GalleryDetailResource resource) {

        // A tap on a resource without a file URL does nothing.
        if(!StringUtils.isEmpty(resource.getFileUrl())) {
            DownloadFileUtils.openBrowser(this, resource.getFileUrl());
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return GalleryItemActivity.this;
    }
}
