/*
 * Product detail reply. Price and every flag (need_auth, need_smscode, protocol_selected and the
 * two pay types) stay strings, so callers compare text rather than booleans or numbers. Nothing is
 * converted or validated here, and any field missing from the reply stays null.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;

public class ProductDetailResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String price;
        private String need_auth;
        private String need_smscode;
        private String protocol_selected;
        private String query_pay_type;
        private String detail_pay_type;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getNeed_auth() {
            return need_auth;
        }

        public String getNeed_smscode() {
            return need_smscode;
        }

        public String getProtocol_selected() {
            return protocol_selected;
        }

        public String getQuery_pay_type() {
            return query_pay_type;
        }

        public String getDetail_pay_type() {
            return detail_pay_type;
        }
    }
}
