/*
 * Holds a page of report records plus two UI flags, pullDown and showDialog. Unlike the other list
 * results, info has no initializer and stays null until setInfo is called.
 */
package com.bravadex.strategyassist.been.query.record;

import com.bravadex.strategyassist.been.BaseResult;

import java.util.ArrayList;

public class ReportRecordListResult extends BaseResult {

    private ArrayList<ReportRecordItemInfo> info;
    /**
     * Public as well as exposed through accessors, so writes can bypass the setter; both flags
     * default to false.
     */
    public boolean pullDown;
    public boolean showDialog;

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isPullDown() {
        return pullDown;
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }


    public ArrayList<ReportRecordItemInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ReportRecordItemInfo> info) {
        this.info = info;
    }
}
