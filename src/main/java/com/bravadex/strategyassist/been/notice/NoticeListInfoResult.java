/*
 * Holds the notice list inside a BaseResult; info begins as an empty ArrayList, so iterating
 * before any setInfo call sees zero items.
 */
package com.bravadex.strategyassist.been.notice;

import com.bravadex.strategyassist.been.BaseResult;

import java.util.ArrayList;

public class NoticeListInfoResult extends BaseResult {

    private ArrayList<NoticeListItemInfo> info = new ArrayList<>();

    public ArrayList<NoticeListItemInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<NoticeListItemInfo> info) {
        this.info = info;
    }
}
