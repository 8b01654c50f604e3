/*
 * Registers the user with the backend by posting the UserInfo's gcmId through the shared Volley
 * queue. The listeners only log the outcome, so the caller of registerUser gets no result.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.network.RequestQueueManager;
import com.tellevel.goodnight.pojos.UserInfo;

public final class UserInfoManager {

	private static UserInfoManager instance = new UserInfoManager();
	
	private UserInfoManager (){
	    
	}
	
	public static UserInfoManager getInstance(){
	    return instance;
	}
	
	public void registerUser(UserInfo userInfo){

	    String url = "http://203.0.113.10:8080/GoodNightServiceReleasePkg/servlet/UserInfoRegisterServlet";
	    UserRegisterRequest registerRequest = new UserRegisterRequest(this , url , new UserRegisterSuccessListener(this), new UserRegisterErrorListener(this), userInfo);
	    RequestQueueManager.getInstance().getRequestQueue().add(registerRequest);
	    
	}
}
