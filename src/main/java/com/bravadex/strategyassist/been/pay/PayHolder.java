/*
 * Payment details handed between pages: price, origin, time, goods id and extra parameters. It is
 * Serializable, and parameters is a HashMap, which is itself Serializable, so the whole holder can
 * go into an Intent extra or Bundle. payTime and goodsId have no setters, so only deserialization
 * fills them.
 */
package com.bravadex.strategyassist.been.pay;

import java.io.Serializable;
import java.util.HashMap;

public class PayHolder implements Serializable {

    private String price;
    private String payFrom;
    private String payTime;
    private String goodsId;
    private HashMap<String, String> parameters;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }
}
