/*
 * Loads the user's children list from the server, gives each child a colour, stores the list and
 * shows it. loadData starts an AsyncTask. In the background, getUrl builds the request from the
 * dynamic base URL, a resource path and the session token. MyChildrensBO fetches the list, and
 * setChildColors colours it before it is returned. Exceptions produce a domain with error code -2.
 * On the main thread, generalErrorTreatment routes the result, and its okResponse saves the items
 * through MyChildrensBO, maps them and passes them to onReceiveData.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.MyChildrensItemsMapper;
import belnelix.alexia.cat.belnelix.enumerations.ChildColor;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.MyChildrensPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Class MyChildrensPresenterImpl.
 */
public class MyChildrensPresenterImpl implements GeneralPresenter.UserActionsListener {


    private MyChildrensPresenter.ViewPresenter viewMyChildrens;

    public MyChildrensPresenterImpl(MyChildrensPresenter.ViewPresenter viewMyChildrens) {
        this.viewMyChildrens = viewMyChildrens;
    }

    @Override
    public void loadData() {
        MyChildrensAsyncTask myChildrensAsyncTask = new MyChildrensAsyncTask();
        myChildrensAsyncTask.execute();
    }

    /**
     * generamos la url para ejecutar la llamada
     * @return String with url
     */
    public String getUrl(){


        AppInterfaceImpl app = new AppInterfaceImpl(viewMyChildrens.getContext().getApplicationContext());
        UserBO userBO = new UserBO(app);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(app);

        //Iniciamos uri builder
        Uri.Builder builder = new Uri.Builder();

        //Obtenemos el ApiUrl
        DynamicUrlDomain dynamicUrlDomain =  dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewMyChildrens.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewMyChildrens.getContext().getString(R.string.url_function_my_children_filter))
                .appendQueryParameter("version","4")
                .appendQueryParameter("token", userBO.getToken());

        // Uri.Builder.toString builds the Uri first, so this gives the same string as
        // build().toString().
        return  builder.toString();
    }

    private class MyChildrensAsyncTask extends AsyncTask<String,Float, MyChildrensItemsDomain> {

        @Override
        protected MyChildrensItemsDomain doInBackground(String... params) {
            try {

                AppInterfaceImpl appInterface = new AppInterfaceImpl(viewMyChildrens.getContext());
                MyChildrensBO myChildrensBO = new MyChildrensBO(appInterface);

                MyChildrensItemsDomain myChildrensDomain = myChildrensBO.getMyChildrensList(getUrl());

                // Colouring only runs when a collection exists. A null domain is returned
                // unchanged and left to the error handling in onPostExecute.
                if(myChildrensDomain != null && myChildrensDomain.getColeccion() != null){
                    // Colours are set on the background thread before returning, so they are part
                    // of the domain that okResponse later saves and maps.
                    setChildColors(myChildrensDomain);
                }

                return myChildrensDomain;

            }catch (Exception e){
                MyChildrensItemsDomain myChildrensDomain = new MyChildrensItemsDomain();
                myChildrensDomain.setErrorCode(-2);
                return myChildrensDomain;
            }
        }

        @Override
        protected void onPostExecute(final MyChildrensItemsDomain myChildrensItemsDomain) {
            super.onPostExecute(myChildrensItemsDomain);

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    AppInterfaceImpl appInterface = new AppInterfaceImpl(viewMyChildrens.getContext());
                    MyChildrensBO myChildrensBO = new MyChildrensBO(appInterface);
                    // The list is stored with its assigned colours before the view receives it.
                    myChildrensBO.saveChildrensItems(myChildrensItemsDomain);
                    MyChildrensItemsMapper myChildrensItemsMapper = new MyChildrensItemsMapper();
                    viewMyChildrens.onReceiveData(myChildrensItemsMapper.transform(myChildrensItemsDomain));
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(myChildrensItemsDomain,viewMyChildrens,responseOkInterface);
        }
    }

    /**
     * Elenmento privado de la clase.
     *
     * Simplemnte adjudica un color a un hijo de un array de colores contenidos en el enum;
     * si no quedan colores o no hay contexto, usa un color aleatorio.
     * @param myChildrensItemsDomain
     */
    private void setChildColors(MyChildrensItemsDomain myChildrensItemsDomain){
        // Colours are taken in enum declaration order, and i advances only when a palette colour
        // is used. Example: with 3 enum values and 5 children, children 0 to 2 get palette colours
        // and children 3 and 4 get random ones.
        ChildColor[] colors = ChildColor.values();

        int i = 0;
        for(ChildDomain childDomain : myChildrensItemsDomain.getColeccion()){
            // If the view or its context is missing, i never advances, so every child gets a
            // random colour.
            if(viewMyChildrens == null || viewMyChildrens.getContext() == null || i >= colors.length){
                Random random = new Random();
                // Each call to nextInt(255) yields 0 to 254, so no channel ever reaches 255. A new
                // Random instance is created for each child.
                childDomain.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            }else{
                // getColor on the enum value is passed to ContextCompat.getColor, so it is a
                // colour resource id resolved against this context.
                childDomain.setColor(ContextCompat.getColor(viewMyChildrens.getContext(), colors[i].getColor()));
                i++;
            }
        }
    }
}
