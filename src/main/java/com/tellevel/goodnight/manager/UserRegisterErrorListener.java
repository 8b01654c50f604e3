/*
 * Logs a failed registration's error message under the UserInfoManager tag. Nothing is retried and
 * no caller is told.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellevel.goodnight.util.Logger;

final class UserRegisterErrorListener implements Response.ErrorListener{
	
	final UserInfoManager manager;
	
	UserRegisterErrorListener(UserInfoManager userInfoManager) {
		manager = userInfoManager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("UserInfoManager", error.getMessage());
	}

}
