/*
 * QR code reply: info.qrcode is an object whose own qrcode field holds the code string, so the
 * value sits at getInfo().getQrcode().getQrcode().
 */
package com.bravadex.strategyassist.been.query.electronictax;

import com.bravadex.strategyassist.been.BaseResult;

public class TaxInvoiceQrcodeInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private QrcodeBean qrcode;

        public QrcodeBean getQrcode() {
            return qrcode;
        }

        public static class QrcodeBean {
            private String qrcode;

            public String getQrcode() {
                return qrcode;
            }
        }
    }
}
