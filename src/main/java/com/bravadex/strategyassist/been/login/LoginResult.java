/*
 * Login reply: info carries the token and the phone number as strings, both read-only here.
 */
package com.bravadex.strategyassist.been.login;

import com.bravadex.strategyassist.been.BaseResult;

public class LoginResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String token;
        private String phone;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
