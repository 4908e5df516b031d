/*
 * Shows the user's votes in a list. With no session token it first opens LoginActivity for a
 * result and loads only when that screen returns RESULT_OK; otherwise it loads at once. loadVotes
 * sends the token to ServerApiImpl.getMyVotes on a background thread. It then either toasts the
 * error message or sets a new MyVoteAdapter on the list.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.MyVoteAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

/** The user's votes; without a session the login comes first. */
public class MyVoteListActivity extends Activity {
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvotelist);
		list = (ListView) findViewById(R.id.myvote_list);
		if (ConfigHolder.getToken() == null) {
			// onActivityResult does not check request code 1, so any RESULT_OK result starts the
			// load.
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		} else {
			loadVotes();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loadVotes();
		}
	}

	private void loadVotes() {
		RequestMyVotesDto request = new RequestMyVotesDto();
		request.setSessionid(ConfigHolder.getToken());
		new AsyncTask<RequestMyVotesDto, Void, MyVotesDto>() {
			// doInBackground writes this when the call throws, and onPostExecute reads it when the
			// result is null.
			String message;

			protected MyVotesDto doInBackground(RequestMyVotesDto... requests) {
				try {
					return new ServerApiImpl().getMyVotes(requests[0]);
				} catch (ApiException e) {
					message = e.getMessage();
					return null;
				}
			}

			protected void onPostExecute(MyVotesDto votes) {
				if (votes == null) {
					AppUtils.showToast(MyVoteListActivity.this, message, Toast.LENGTH_SHORT);
					return;
				}
				// A new adapter is made on each load, so a second load replaces the rows instead
				// of adding to them.
				list.setAdapter(new MyVoteAdapter(MyVoteListActivity.this, votes.getList(),
						com.c.a.u.a(MyVoteListActivity.this)));
			}
		}.execute(request);
	}
}
