/*
 * Reply whose info carries a single order_id string for a tax invoice channel.
 */
package com.bravadex.strategyassist.been.query.electronictax;

import com.bravadex.strategyassist.been.BaseResult;

public class TaxInvoiceChannelOrderIdResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
