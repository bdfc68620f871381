/*
 * Builds the data for the wall filter screen: the user's children, the center name and a fixed set
 * of card-type filters, combined by WallFiltersMapper and given to the view. The card-type filters
 * sit in a static list that is filled once, when the class loads, with titles taken from string
 * resources through the application instance. loadData sorts that shared list by title and passes
 * copies of its items, so the view never holds the shared objects. Everything runs on the calling
 * thread, with no background task, and the result is delivered before loadData returns.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.mapper.WallFiltersMapper;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.WallFiltersPresenter;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.business.WallFiltersBO;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WallFiltersPresenterImpl implements GeneralPresenter.UserActionsListener {

    private WallFiltersPresenter.ViewPresenter viewPresenter;

    public WallFiltersPresenterImpl(WallFiltersPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    /**
     * Shared by every instance for the life of the process: twelve TYPE_OTHER entries, one per
     * card type. Titles are resolved once, at class load, so a later change of resources is not
     * reflected. AlexiaApplication.getInstance() must already return the application when the
     * class first loads.
     */
    private static ArrayList<WallFilterItem> filters = new ArrayList<>();

    static {
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_activities), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_ACTIVIDAD));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_events), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_COMUNICADO));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_incidences), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_INCIDENCIA));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_anotation), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_ANOTACION));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_calification), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_CALIFICACIONES_CONTROL));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_interview), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_INTERVIEW));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_task), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_TAREA));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_document), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_DOCUMENT));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_notes), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_PUBLICACION_NOTAS));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_gallery), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_GALLERY));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_authorization), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_AUTHORIZATION));
        filters.add(new WallFilterItem(AlexiaApplication.getInstance().getResources().getString(R.string.wall_filters_filter_control), WallFilterItem.TYPE_OTHER, Event.TYPE_CARD_CONTROL));
    }

    @Override
    public void loadData() {
        // Children and center name are read from local storage through the business objects, each
        // built on a fresh AppInterfaceImpl for the view's context.
        MyChildrensBO myChildrensBO = new MyChildrensBO(new AppInterfaceImpl(viewPresenter.getContext()));
        MyChildrensItemsDomain myChildrensItemsDomain = myChildrensBO.getMyChildrenItems();
        WallFiltersMapper mapper = new WallFiltersMapper();
        WallFiltersBO wallFiltersBO = new WallFiltersBO(new AppInterfaceImpl(viewPresenter.getContext()));
        String centerName = wallFiltersBO.getNameCenter();
        // String.compareTo orders by character code. The sort is therefore case-sensitive and
        // places accented letters after all plain ones: a title starting "Z" sorts before one
        // starting "a", and "É" after "z".
        Comparator<WallFilterItem> comparator = new Comparator<WallFilterItem>(){
            public int compare(WallFilterItem item1, WallFilterItem item2) {
                return item1.getTitle().compareTo(item2.getTitle());
            }
        };
        // Sorts the static list in place, so the order persists across calls and instances;
        // sorting an already sorted list leaves it unchanged.
        Collections.sort(filters, comparator);
        // The screen checks the items it is given, so it gets fresh, unchecked copies.
        ArrayList<WallFilterItem> typeFilters = new ArrayList<>();
        for (WallFilterItem filter : filters) {
            typeFilters.add(new WallFilterItem(filter.getTitle(), filter.getTypeFilter(), filter.getTypeCard()));
        }
        // The mapper receives the copies, not the shared list, and the view gets the mapped result
        // synchronously through onReceiveData.
        viewPresenter.onReceiveData(mapper.transform(myChildrensItemsDomain, typeFilters, centerName));
    }
}
