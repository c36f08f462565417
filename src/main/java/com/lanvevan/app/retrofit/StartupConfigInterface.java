package com.lanvevan.app.retrofit;

import d.b.f;
import d.b.t;

/**
 * Startup configuration request. It identifies the device by uid, auth, location, language, op and
 * phone, and sends no token.
 */
public interface StartupConfigInterface {
    @f(a = "config/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<ConfigResponse>> startupConfig(
            @t(a = "uid") String uid,
            @t(a = "auth") String auth,
            @t(a = "loc") String loc,
            @t(a = "lang") String lang,
            @t(a = "op") String op,
            @t(a = "phone") String phone);
}
