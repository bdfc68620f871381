/*
 * A paged schedule result that groups ScheduleItem entries by day in a HashMap keyed by Calendar.
 * setSchedulesMap stores the map, builds keys as its days in ascending order, and sorts each day's
 * list by getHoraInicio. get and getDateFormatted work by position through keys, so they need
 * setSchedulesMap, or a matching setKeys, first. size counts days, and totalSize counts every item
 * across all days.
 */
package belnelix.alexia.cat.belnelix.entity;

import belnelix.alexia.cat.belnelix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SchedulesItems
{
    private int errorCode;
    private int numeroResultados;
    private int paginaActual;
    private int numPaginas;
    private int resultadosTotales;
    private HashMap<Calendar, ArrayList<ScheduleItem>> schedulesMap;
    private ArrayList<Calendar> keys;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getNumPaginas() {
        return numPaginas;
    }

    public void setNumPaginas(int numPaginas) {
        this.numPaginas = numPaginas;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public int getNumeroResultados() {
        return numeroResultados;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public int getResultadosTotales() {
        return resultadosTotales;
    }

    public void setResultadosTotales(int resultadosTotales) {
        this.resultadosTotales = resultadosTotales;
    }

    public void setSchedulesMap(HashMap<Calendar, ArrayList<ScheduleItem>> schedulesMap)
    {
        this.schedulesMap = schedulesMap;

        // To make sure we present the dates in ascending order, we need an ordered collection of Keys to iterate.
        ArrayList<Calendar> keys = new ArrayList<>();
        // HashMap iteration order is unspecified, so the keys are copied into a list that can be
        // sorted.
        for (Calendar day : schedulesMap.keySet()) {
            keys.add(day);
        }

        Collections.sort(keys, new Comparator<Calendar> () {

            @Override
            public int compare(Calendar o1, Calendar o2) {
                // Calendar.compareTo compares the instants in milliseconds, so a key for Monday
                // sorts before a key for Tuesday of the same week.
                return o1.compareTo(o2);
            }
        });


        // Sort each Day Appointment
        for (Calendar date : keys)
        {
            // Each day's list is sorted in place, so the lists inside the caller's map are
            // reordered. An item whose getHoraInicio returns null makes this throw
            // NullPointerException.
            ArrayList<ScheduleItem> list = schedulesMap.get(date);
            Collections.sort(list, new Comparator<ScheduleItem>() {
                @Override
                public int compare(ScheduleItem o1, ScheduleItem o2) {
                    return o1.getHoraInicio().compareTo(o2.getHoraInicio());
                }
            });
        }

        // keys is replaced as a whole list. Calling setKeys on its own afterwards can leave keys
        // out of step with the map.
        setKeys(keys);
    }

    public HashMap<Calendar, ArrayList<ScheduleItem>> getSchedulesMap() {
        return schedulesMap;
    }


    public ArrayList<Calendar> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<Calendar> keys) {
        this.keys = keys;
    }

    public ArrayList<ScheduleItem> get(int position) {
        // With keys [Monday, Wednesday], position 1 returns Wednesday's list.
        return schedulesMap.get(keys.get(position));
    }

    public String getDateFormatted(int position) {
        return DateUtils.formatLongDate(keys.get(position));
    }

    public boolean isLastPage() {
        // Page 3 of 3 gives true and page 2 of 3 gives false. With both fields at their default 0,
        // this returns true.
        return paginaActual >= numPaginas;
    }

    public int size() {
        // This counts days, not appointments. For two days with 3 and 1 items, size is 2 and
        // totalSize is 4.
        return schedulesMap.size();
    }

    public int totalSize()
    {
        int count = 0;
        // Sort each Day Appointment
        for (Calendar date : keys)
        {
            ArrayList<ScheduleItem> list = schedulesMap.get(date);
            // Each list is sorted in place again, as in setSchedulesMap, before its size is added.
            // The sort does not change the count.
            Collections.sort(list, new Comparator<ScheduleItem>() {
                @Override
                public int compare(ScheduleItem o1, ScheduleItem o2) {
                    return o1.getHoraInicio().compareTo(o2.getHoraInicio());
                }
            });

            count += list.size();
        }

        return count;
    }
}
