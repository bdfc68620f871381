/*
 * Loads the contact list from a remote service for the contacts view. loadData and loadEndlessData
 * each start a ContactsAsyncTask. Its background step builds the request URL and fetches the list
 * through ContactsBO. Its UI-thread step hands the result to ErrorTreatmentUtils with a callback
 * that maps the result, stores it in contactsItems and passes it to the view. A failed URL build
 * or fetch becomes a result with error code -2 rather than an exception.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Contact;
import belnelix.alexia.cat.belnelix.entity.ContactsItems;
import belnelix.alexia.cat.belnelix.entity.mapper.ContactsListMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.ContactsPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.ContactsBO;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.ContactsListDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

/** @class {@link ContactsPresenterImpl} Implements the logic of presenter contact page.
 * Implements the business logic.
 * The communication between the presenter and the view
 * is done by the action view interface.*/
public class ContactsPresenterImpl implements ContactsPresenter.UserActionsListener {

    private ContactsPresenter.ViewPresenter viewPresenter;
    /**
     * Last list delivered to the view. It is null until the first mapped response arrives, and
     * onPostExecute replaces it whole with each later response.
     */
    private ContactsItems contactsItems;

    public ContactsPresenterImpl(ContactsPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }


    @Override
    public void loadEndlessData() {
        ContactsAsyncTask contactsAsyncTask = new ContactsAsyncTask(true);
        contactsAsyncTask.execute();
    }


    @Override
    public void loadData() {

        ContactsAsyncTask contactsAsyncTask = new ContactsAsyncTask(false);

        // Rewinds the page counter of the held list before a fresh load. The first load has no
        // list yet, hence the null check.
        if (contactsItems !=null) {
            contactsItems.setPaginaActual(0);
        }

        contactsAsyncTask.execute();
    }


    /**
     * @name getUrlGetContactsList
     * @details get the url of the service that allow get list of contacts data.
     * @return String The url string.
     */
    public String getUrlGetContactsList() {

        // Runs inside doInBackground, so the stored base address and token are read off the UI
        // thread.
        AppInterfaceImpl appInterface =
                new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        // encodedAuthority inserts the stored host text unescaped, while each appendPath segment
        // is percent-encoded. The token travels in the query string next to version=4.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_communication))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_destinatarios))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken());

        return builder.build().toString();
    }


    /**
     * @name removeFooterAndAddItems
     * @param contactsItemsReturned new Items that have to add to the last items
     * @details Method that remove the footer and add the new contacts items
     */
    private void removeFooterAndAddItems(ContactsItems contactsItemsReturned) {

        // Precondition: contactsItems is non-null, since it is dereferenced without a check.
        List<Contact> contactList = contactsItems.getContactList();

        // When the held list is null or empty, the returned items are dropped, not added.
        // Otherwise a trailing footer is removed first, so [a, b, footer] plus returned [c,
        // footer] gives [a, b, c, footer] and one footer stays last.
        if (contactList != null && contactList.size() > 0) {

            if (contactList.get(contactList.size()-1).getTipo() == Contact.TYPE_FOOTER)
                contactList.remove(contactList.size()-1);

            contactList.addAll(contactsItemsReturned.getContactList());
            contactsItems.setContactList(contactList);
        }
    }


    /**
     * @name addFooter
     * @param contactsItemsReturned items to add the footer to check the infinite scroll
     * @details Method that add the footer to check the infinite scroll
     */
    private ContactsItems addFooter(ContactsItems contactsItemsReturned) {

        // Appends a footer sentinel to the given object's own list in place and returns that same
        // object. A null list is left as it is and gets no footer.
        Contact contact = new Contact();
        contact.setTipo(Contact.TYPE_FOOTER);

        List<Contact> contactList = contactsItemsReturned.getContactList();

        if (contactList != null) {
            contactList.add(contact);
            contactsItemsReturned.setContactList(contactList);
        }


        return contactsItemsReturned;
    }


    private class ContactsAsyncTask extends AsyncTask<String, Float, ContactsListDomain> {

        private boolean isEndlessData;


        public ContactsAsyncTask(boolean isEndlessData) {
            this.isEndlessData = isEndlessData;
        }


        @Override
        protected ContactsListDomain doInBackground(String... params) {
            ContactsListDomain contactsListDomain;

            // Any exception from building the URL or fetching becomes a result with error code -2,
            // so this method never returns null.
            try {
                ContactsBO contactsBO = new ContactsBO(new AppInterfaceImpl(viewPresenter.getContext()));
                contactsListDomain = contactsBO.getContactsList(getUrlGetContactsList());
            } catch (Exception e) {
                contactsListDomain = new ContactsListDomain();
                contactsListDomain.setErrorCode(-2);
            }

            return contactsListDomain;
        }
        
        
        @Override
        protected void onPostExecute(final ContactsListDomain contactsListDomain) {
            super.onPostExecute(contactsListDomain);
            // Runs on the UI thread. When okResponse runs, the view receives true as the second
            // argument, whichever load type started the task.
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    ContactsListMapper contactsListMapper = new ContactsListMapper();
                    contactsItems = contactsListMapper.transform(contactsListDomain);
                    viewPresenter.onReceiveData(contactsItems, true);
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(contactsListDomain, viewPresenter, responseOkInterface);
        }
    }



}
