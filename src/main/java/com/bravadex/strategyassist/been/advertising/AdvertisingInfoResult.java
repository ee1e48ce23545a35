/*
 * Wraps a list of advertising items in a BaseResult; info starts as an empty ArrayList, so reading
 * it before any setInfo call yields no items rather than null.
 */
package com.bravadex.strategyassist.been.advertising;

import com.bravadex.strategyassist.been.BaseResult;

import java.util.ArrayList;

public class AdvertisingInfoResult extends BaseResult {

    private ArrayList<AdvertisingInfoItem> info = new ArrayList<>();

    public ArrayList<AdvertisingInfoItem> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<AdvertisingInfoItem> info) {
        this.info = info;
    }
}
