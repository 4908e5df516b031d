/*
 * Handles the location broadcast for a CityListLoader. The received string is stored under the
 * location key even when it is empty. A non-empty string stops locating and starts a city lookup
 * when the loader has more than one city. It also sends a push tag request with the location, the
 * merchant id and the stored user id.
 */
package com.elreza.appfactory.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.push.SetPushTagTask;

class LocationReceiver extends BroadcastReceiver {
    LocationReceiver(CityListLoader owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.elreza.appfactory.broadcast.location")) {
            // The action and the location extra must both be present; if either is null, the
            // equals calls throw.
            String location = intent.getStringExtra("location");
            CityStore.putString(owner.context, "location", location);
            if (!location.equals("")) {
                owner.stopLocation();
                CityStore.putString(owner.context, "location", location);
                RequestCityLocationDto requestDto = new RequestCityLocationDto();
                requestDto.setPid(owner.resources.getString(R.string.pid));
                requestDto.setLocation(location);
                // only look up the city when there is more than one to choose from
                if (owner.cities != null && owner.cities.size() > 1)
                    new CityLocationTask(owner).execute(requestDto);
                RequestSetPushTag tagDto = new RequestSetPushTag();
                tagDto.setLocation(location);
                tagDto.setMerchantid(owner.resources.getString(R.string.merchantid));
                // A user id that was never stored is sent as an empty string.
                tagDto.setUserid(CityStore.getString(owner.context, "userId", ""));
                new SetPushTagTask().execute(tagDto);
            }
        }
    }

    final CityListLoader owner;
}
