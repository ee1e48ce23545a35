package com.bravadex.strategyassist.been.mine;

import com.bravadex.strategyassist.been.BaseResult;

public class UserInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private UserInfoBean user_info;
        private RealnameInfoBean realname_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public RealnameInfoBean getRealname_info() {
            return realname_info;
        }

        public void setRealname_info(RealnameInfoBean realname_info) {
            this.realname_info = realname_info;
        }

        public static class UserInfoBean {
            private String headimgurl;
            private String phone;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class RealnameInfoBean {
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
