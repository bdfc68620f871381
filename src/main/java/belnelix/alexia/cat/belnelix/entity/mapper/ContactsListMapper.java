/*
 * Turns a paged ContactsListDomain into ContactsItems. The error code and paging counters are
 * copied, and each ContactDomain is rebuilt as a Contact in the same order. Every contact is
 * marked unchecked and given the TYPE_CONTACT type, whatever the domain holds.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Contact;
import belnelix.alexia.cat.belnelix.entity.ContactsItems;
import belnelix.alexia.cat.domain.entity.ContactDomain;
import belnelix.alexia.cat.domain.entity.ContactsListDomain;

import java.util.ArrayList;

public class ContactsListMapper {
    public ContactsItems transform(ContactsListDomain domain) {
        ContactsItems contactsItems = new ContactsItems();
        contactsItems.setErrorCode(domain.getErrorCode());
        contactsItems.setNumeroPaginas(domain.getNumeroPaginas());
        contactsItems.setResultadosTotales(domain.getResultadosTotales());
        contactsItems.setPaginaActual(domain.getPaginaActual());
        contactsItems.setNumeroResultados(domain.getNumeroResultados());
        contactsItems.setContactList(transformColleccion(domain.getContactList()));
        return contactsItems;
    }

    /**
     * collectionDomain must be non-null because it is iterated without a check. An empty list
     * yields an empty result.
     */
    private ArrayList<Contact> transformColleccion(ArrayList<ContactDomain> collectionDomain) {
        ArrayList<Contact> list = new ArrayList<>();
        for (ContactDomain item: collectionDomain) {
            Contact contact = new Contact();
            // Selection state is never read from the domain, so every freshly mapped contact
            // starts unchecked.
            contact.setChecked(false);
            contact.setGuidAlumnoRelacionad(item.getGuidAlumnoRelacionad());
            contact.setCentroNombre(item.getCentroNombre());
            contact.setIdCentro(item.getIdCentro());
            contact.setGuidColectivo(item.getGuidColectivo());
            contact.setNombre(item.getNombre());
            contact.setRol(item.getRol());
            contact.setPhotoUrl(item.getPhotoUrl());
            contact.setTipo(Contact.TYPE_CONTACT);
            list.add(contact);
        }

        return list;
    }


}
