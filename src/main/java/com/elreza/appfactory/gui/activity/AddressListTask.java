package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.AddressAdapter;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

/**
 * Loads the user's addresses into the rows the adapter shows (the order form and the addresses screen).
 */
class AddressListTask extends AsyncTask<RequestUserAddressListDto, Void, UserAddressListDto> {
	final Activity owner;
	final AddressAdapter adapter;
	final List<UserAddressItemDto> rows;
	private String message;

	AddressListTask(Activity owner, AddressAdapter adapter, List<UserAddressItemDto> rows) {
		this.owner = owner;
		this.adapter = adapter;
		this.rows = rows;
	}

	/** Loads the addresses of the session's user. */
	static void load(Activity owner, AddressAdapter adapter, List<UserAddressItemDto> rows) {
		RequestUserAddressListDto request = new RequestUserAddressListDto();
		request.setSessionid(ConfigHolder.getToken());
		new AddressListTask(owner, adapter, rows).execute(request);
	}

	@Override
	protected UserAddressListDto doInBackground(RequestUserAddressListDto... params) {
		try {
			return new ServerApiImpl().getUserAddressList(params[0]);
		} catch (ApiException e) {
			message = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(UserAddressListDto result) {
		if (result == null) {
			AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
		} else if (result.getList() != null) {
			// getUserAddressList reads no status, so a refusal comes back without a list.
			rows.addAll(result.getList());
			adapter.notifyDataSetChanged();
		}
	}
}
