/*
 * Logs the registration response. The cast to String holds because the request is a StringRequest,
 * which delivers its body as text.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.tellevel.goodnight.util.Logger;

final class UserRegisterSuccessListener implements Response.Listener{

	final UserInfoManager manager;
	
	UserRegisterSuccessListener(UserInfoManager userInfoManager) {
		manager = userInfoManager;
	}

	@Override
	public void onResponse(Object response) {
		Logger.debug("UserInfoManager", "response -> " + (String)response);
	}

}
