package belnelix.alexia.cat.belnelix.utils

import belnelix.alexia.cat.belnelix.entity.Contact

class ContactFilter{

    /**
     * Marks the first contact of each different Center as a header.
     *
     * @param contacts list of contacts to process.
     * @return List<Contact> the same contacts, with the first contact of each Center marked as header
     */
    fun filterHeader(contacts: List<Contact>): List<Contact> {
        // The contacts are changed in place. isHeader is set on the same instances that the
        // returned list holds.
        val listFirstUsersOfCenters = getFirstContactOfCenters(contacts)
        listFirstUsersOfCenters.map { first ->
            first.isHeader = true
            first
        }
        return contacts.map { contact ->
            contacts.filter { i -> listFirstUsersOfCenters.contains(i) }.map { i ->
                i.isHeader = true
                i
            }
            contact
        }
    }

    /**
     * Marks contacts whose guidColectivo is in guidList. It never clears checked, so earlier marks
     * remain.
     */
    fun checkContacts(contacts: List<Contact>, guidList : List<String>): List<Contact> {
        return contacts.map { contact ->
            if(guidList.contains(contact.guidColectivo)) contact.isChecked = true

            contact
        }
    }

    /**
     * This is also true for an empty list.
     */
    fun areContactsUniqueCenter(contacts: List<Contact>)  =  contacts.groupBy { it.idCentro }.keys.size <= 1

    /**
     * Returns one contact per idCentro, the first in input order. groupBy keeps centers in order
     * of first appearance.
     */
    fun getFirstContactOfCenters(contacts: List<Contact>): List<Contact>{
        val contactsByCenter = contacts.groupBy { it.idCentro }
        return contactsByCenter.keys.map { id ->
            contactsByCenter[id]?.first() as Contact
        }
    }
}
