/*
 * A reply whose info payload is a plain string; info has no setter.
 */
package com.bravadex.strategyassist.been;

public class BaseResultInfoString extends BaseResult {

    private String info;

    public String getInfo() {
        return info;
    }
}
