/*
 * About-us reply nested two levels: info holds the about_us text and a contact_us object with
 * website, weixin, email and address strings. Any level can be null when the reply omits it, so
 * callers check info and contact_us before reading fields.
 */
package com.bravadex.strategyassist.been.mine;

import com.bravadex.strategyassist.been.BaseResult;

public class AboutUsInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String about_us;
        private ContactUsBean contact_us;

        public String getAbout_us() {
            return about_us;
        }

        public ContactUsBean getContact_us() {
            return contact_us;
        }

        public static class ContactUsBean {
            private String website;
            private String weixin;
            private String email;
            private String address;

            public String getWebsite() {
                return website;
            }

            public String getWeixin() {
                return weixin;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
