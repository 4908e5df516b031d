/*
 * Background task that fetches the city list from the server for a CityListLoader and then updates
 * that loader. The first request object goes to the server API with the loader's context; an
 * ApiException is printed and leaves the result null, which makes the main-thread step do nothing.
 * On the main thread, the app url is saved, the city count sets the isSingle flag, the city views
 * are refreshed, and a location request starts unless one is already running.
 */
package com.elreza.appfactory.util;

import android.os.AsyncTask;

import com.elreza.appfactory.data.ServerApi;
import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;

class CityListTask extends AsyncTask {
    protected CityListDto downloadCities(RequestCityListDto... requestCityDtos) {
        ServerApi api = new ServerApiImpl();
        CityListDto cities = null;
        try {
            cities = api.getCityList(requestCityDtos[0], owner.context);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return cities;
    }

    protected void onCitiesLoaded(CityListDto dto) {
        super.onPostExecute(dto);
        if (dto != null) {
            owner.cities = dto.getCitys();
            CityStore.putString(owner.context, "downloadAppURL", dto.getAppurl());
            // Two or more cities mark the app as multi-city and start locating at once; when a
            // client is present, that call sets the locating flag, so the later check skips a
            // second request.
            if (owner.cities != null && owner.cities.size() >= 2) {
                CityStore.putBoolean(owner.context, "isSingle", false);
                owner.locationHelper.requestLocation();
            } else {
                CityStore.putBoolean(owner.context, "isSingle", true);
            }
            if (owner.cities != null) {
                owner.updateCityViews();
                if(!owner.locationHelper.isLocating()) {
                owner.locationHelper.requestLocation();
                }
            }
        }
    }

    protected Object doInBackground(Object aobj[]) {
        return downloadCities((RequestCityListDto[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        onCitiesLoaded((CityListDto) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    final CityListLoader owner;

    CityListTask(CityListLoader cityListLoader) {
        super();
        owner = cityListLoader;
    }
}
