/*
 * A Volley POST request for user registration whose form body comes from getParams.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.tellevel.goodnight.pojos.UserInfo;

import java.util.HashMap;
import java.util.Map;

final class UserRegisterRequest extends StringRequest {
    final UserInfoManager manager;
    final UserInfo info;
    UserRegisterRequest(UserInfoManager manager,String url,Response.Listener listener,Response.ErrorListener errorlistener,UserInfo info) {
        super(Method.POST, url, listener, errorlistener);
        this.manager = manager;
        this.info = info;
    }
    @Override
    protected Map getParams() {
        // Volley calls getParams for the POST body and form-encodes it. Only gcmId from the
        // UserInfo is sent.
        Map params = new HashMap();
        params.put("gcmId", info.getGcmId());
        return params;
    }
}
