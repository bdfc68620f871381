/*
 * Converts a paged list of interview schedule domain objects into a SchedulesItems view object. It
 * copies the four paging counts unchanged and groups the schedule items into a map keyed by the
 * Calendar parsed from each schedule's date. transform loops over the collection and calls
 * getSchedule once per entry to build each item. No state is kept between calls, so one instance
 * can serve many conversions.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.ScheduleItem;
import belnelix.alexia.cat.belnelix.entity.SchedulesItems;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.domain.entity.NewInterviewScheduleDomain;
import belnelix.alexia.cat.domain.entity.NewInterviewScheduleListDomain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class NewInterviewSchedulesMapper {

    public SchedulesItems transform(final NewInterviewScheduleListDomain domain) {
        SchedulesItems schedulesItems = new SchedulesItems();
        schedulesItems.setNumeroResultados(domain.getNumeroResultados());
        schedulesItems.setNumPaginas(domain.getNumPaginas());
        schedulesItems.setPaginaActual(domain.getPaginaActual());
        schedulesItems.setResultadosTotales(domain.getResultadosTotales());

        // The domain and its collection must be non-null, because both are dereferenced without a
        // check; an empty collection yields an empty map.
        ArrayList<NewInterviewScheduleDomain> coleccion = domain.getColeccion();
        // Grouping relies on Calendar.equals, so two entries share a list only when
        // DateUtils.getDate returns equal Calendars for their dates; the HashMap keeps no order of
        // dates.
        HashMap<Calendar, ArrayList<ScheduleItem>> schedules = new HashMap<>();

        // Group the schedules by their date
        for (NewInterviewScheduleDomain scheduleDomain : coleccion) {
            ScheduleItem scheduleItem = getSchedule(scheduleDomain);
            Calendar calendar = scheduleItem.getDateCalendar();
            ArrayList<ScheduleItem> scheduleItems = schedules.get(calendar);
            if (scheduleItems == null) {
                scheduleItems = new ArrayList<>();
            }
            scheduleItems.add(scheduleItem);
            // The put is needed only for a newly created list, and putting an existing list again
            // changes nothing. For example, three entries where two share a date give two keys,
            // with lists of size 2 and 1 in input order.
            schedules.put(calendar, scheduleItems);
        }

        schedulesItems.setSchedulesMap(schedules);
        return schedulesItems;
    }

    private ScheduleItem getSchedule(final NewInterviewScheduleDomain domain) {
        ScheduleItem scheduleItem = new ScheduleItem();
        // The raw date string is kept in responseFecha, the short formatted form in fecha, and the
        // parsed Calendar in dateCalendar; only dateCalendar serves as the grouping key in
        // transform.
        scheduleItem.setDateCalendar(DateUtils.getDate(domain.getFecha()));
        scheduleItem.setResponseFecha(domain.getFecha());
        scheduleItem.setFecha(DateUtils.formatShortDate(domain.getFecha()));
        scheduleItem.setHoraInicio(domain.getHoraInicio());
        scheduleItem.setHoraFin(domain.getHoraFin());
        scheduleItem.setType(5);
        return scheduleItem;
    }
}
