/*
 * User info reply: info splits into user_info (head image URL, phone, nickname) and realname_info
 * (a status string). Either inner object can be null independently, so reading
 * getInfo().getUser_info().getNickname() needs a null check at each step.
 */
package com.bravadex.strategyassist.been.mine;

import com.bravadex.strategyassist.been.BaseResult;

public class UserInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private UserInfoBean user_info;
        private RealnameInfoBean realname_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public RealnameInfoBean getRealname_info() {
            return realname_info;
        }

        public static class UserInfoBean {
            private String headimgurl;
            private String phone;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getPhone() {
                return phone;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class RealnameInfoBean {
            private String status;

            public String getStatus() {
                return status;
            }
        }
    }
}
