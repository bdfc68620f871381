/*
 * Converts a paged NewInterviewContactListDomain into NewInterviewContactItems. The four paging
 * counters are copied, and each contact becomes a NewInterviewContactItem typed as
 * TYPE_CARD_CONTACT. Each item also gets a freshly generated random display color. Because of that
 * color, mapping the same domain twice gives items that differ in color.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItems;
import belnelix.alexia.cat.domain.entity.NewInterviewContactDomain;
import belnelix.alexia.cat.domain.entity.NewInterviewContactListDomain;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

public class NewInterviewParticipantsMapper {

    public NewInterviewContactItems transform(NewInterviewContactListDomain newInterviewContactListDomain) {
        NewInterviewContactItems newInterviewContactItems = new NewInterviewContactItems();
        newInterviewContactItems.setNumeroResultados(newInterviewContactListDomain.getNumeroResultados());
        newInterviewContactItems.setResultadosTotales(newInterviewContactListDomain.getResultadosTotales());
        newInterviewContactItems.setNumeroPaginas(newInterviewContactListDomain.getNumeroPaginas());
        newInterviewContactItems.setPaginaActual(newInterviewContactListDomain.getPaginaActual());

        ArrayList<NewInterviewContactItem> items = new ArrayList<>();
        // getColeccion must be non-null because it is iterated directly. One item is produced per
        // domain contact, in order.
        for (NewInterviewContactDomain domain: newInterviewContactListDomain.getColeccion()) {
            NewInterviewContactItem newInterviewContactItem = new NewInterviewContactItem();
            newInterviewContactItem.setNombre(domain.getNombre());
            newInterviewContactItem.setRol(domain.getRol());
            newInterviewContactItem.setGuidColectivo(domain.getGuidColectivo());
            newInterviewContactItem.setPhotoUrl(domain.getPhotoUrl());
            newInterviewContactItem.setGuiAlumnos(domain.getAlumnos());
            // The color is drawn anew for each contact on every call, so it is not stable across
            // reloads of the same list.
            newInterviewContactItem.setColor(getRandomColor());
            newInterviewContactItem.setType(NewInterviewContactItem.TYPE_CARD_CONTACT);
            items.add(newInterviewContactItem);
        }

        newInterviewContactItems.setItems(items);

        return newInterviewContactItems;
    }

    /**
     * A new Random is created on each call. nextInt's bound is exclusive, so each channel falls in
     * 0 to 254. Color.rgb packs the channels with full alpha into an ARGB int: red 10, green 20
     * and blue 30 give 0xFF0A141E.
     */
    public int getRandomColor() {
        Random random = new Random();

        int red = random.nextInt(255);
        int green = random.nextInt(255);
        int blue = random.nextInt(255);

        return Color.rgb(red,green,blue);
    }

}
