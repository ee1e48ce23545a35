/*
 * One law info menu entry: name and icon can only be read, while keyId has a setter so it can be
 * assigned after the object exists.
 */
package com.bravadex.strategyassist.been.lawinfo;

public class LawInfoMenuItem {

    private String name;
    private String icon;
    private String keyId;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
