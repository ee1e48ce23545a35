/*
 * Holds one ad entry's status string, which can be read but has no setter.
 */
package com.bravadex.strategyassist.been.advertising;

public class AdvertisingInfoItem {

    private String status;

    public String getStatus() {
        return status;
    }
}
