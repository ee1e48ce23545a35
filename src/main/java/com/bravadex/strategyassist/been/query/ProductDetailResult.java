package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;

public class ProductDetailResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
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

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNeed_auth() {
            return need_auth;
        }

        public void setNeed_auth(String need_auth) {
            this.need_auth = need_auth;
        }

        public String getNeed_smscode() {
            return need_smscode;
        }

        public void setNeed_smscode(String need_smscode) {
            this.need_smscode = need_smscode;
        }

        public String getProtocol_selected() {
            return protocol_selected;
        }

        public void setProtocol_selected(String protocol_selected) {
            this.protocol_selected = protocol_selected;
        }

        public String getQuery_pay_type() {
            return query_pay_type;
        }

        public void setQuery_pay_type(String query_pay_type) {
            this.query_pay_type = query_pay_type;
        }

        public String getDetail_pay_type() {
            return detail_pay_type;
        }

        public void setDetail_pay_type(String detail_pay_type) {
            this.detail_pay_type = detail_pay_type;
        }
    }
}
