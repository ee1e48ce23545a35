/*
 * QR code verification reply: info carries a qrcode_status string and user_info with a creditCode.
 * user_info can be null while the status is present, so check it before reading creditCode.
 */
package com.bravadex.strategyassist.been.query.electronictax;

import com.bravadex.strategyassist.been.BaseResult;

public class TaxInvoiceQrcodeVerifyResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String qrcode_status;
        private UserInfoBean user_info;

        public String getQrcode_status() {
            return qrcode_status;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String creditCode;

            public String getCreditCode() {
                return creditCode;
            }
        }
    }
}
