/*
 * Returns the contacts list for a cookie, delegating to a ContactsRepository that is built once
 * from the given AppInterface and never replaced.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ContactsListDomain;
import belnelix.alexia.cat.domain.repository.ContactsRepository;

public class ContactsBO {
    private final ContactsRepository contactsRepository;

    public ContactsBO(AppInterface appInterface) {
        contactsRepository = new ContactsRepository(appInterface);
    }

    public ContactsListDomain getContactsList(String cookie) {
        return contactsRepository.getContactsList(cookie);
    }
}
