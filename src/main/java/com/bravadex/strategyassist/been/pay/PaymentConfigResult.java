/*
 * Payment config reply whose info holds a single wxplan entry of type PaymentConfigItem.
 */
package com.bravadex.strategyassist.been.pay;

import com.bravadex.strategyassist.been.BaseResult;

public class PaymentConfigResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private PaymentConfigItem wxplan;

        public PaymentConfigItem getWxplan() {
            return wxplan;
        }
    }
}
