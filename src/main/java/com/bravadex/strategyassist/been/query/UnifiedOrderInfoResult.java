/*
 * Models the response to a unified order: info holds the order's nid and price, and the nested
 * plan_info holds the payment fields returned with it. Data run from the result to InfoBean to
 * PayInfoBean. No level has an initializer, so each step of getInfo().getPlan_info() can be null
 * and needs a check. All values, including price and code, stay strings and are not parsed.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;

public class UnifiedOrderInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without an enclosing result instance.
     */
    public static class InfoBean {
        private String nid;
        /**
         * Kept as text, so any arithmetic on the price must parse it first.
         */
        private String price;
        private PayInfoBean plan_info;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }

        public PayInfoBean getPlan_info() {
            return plan_info;
        }

        public void setPlan_info(PayInfoBean plan_info) {
            this.plan_info = plan_info;
        }

        public static class PayInfoBean {
            /**
             * code : 0
             * trade_no : 1234567890
             * planurl : https://pay.example/api/planTake?par=...
             * safe_host : pay.example
             */

            private String code;
            /**
             * Accessor names keep the underscore, as in getTrade_no, so they match the field names
             * exactly.
             */
            private String trade_no;
            private String planurl;
            private String safe_host;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getPlanurl() {
                return planurl;
            }

            public void setPlanurl(String planurl) {
                this.planurl = planurl;
            }

            public String getSafe_host() {
                return safe_host;
            }

            public void setSafe_host(String safe_host) {
                this.safe_host = safe_host;
            }
        }
    }
}
