/*
 * Carries the law-information menu as a LinkedHashMap from string key to item; insertion order is
 * kept, so iteration follows the order in which entries were put.
 */
package com.bravadex.strategyassist.been.lawinfo;

import com.bravadex.strategyassist.been.BaseResult;

import java.util.LinkedHashMap;

/**
 * @Description:接收首页Law信息
 */
public class LawInfoMenuResult extends BaseResult {

    private LinkedHashMap<String, LawInfoMenuItem> info = new LinkedHashMap<>();

    public LinkedHashMap<String, LawInfoMenuItem> getInfo() {
        return info;
    }

    public void setInfo(LinkedHashMap<String, LawInfoMenuItem> info) {
        this.info = info;
    }
}
