/*
 * Wraps a single RealNameInfoResult as info; with no initializer, info stays null until setInfo is
 * called.
 */
package com.bravadex.strategyassist.been.mine;

import com.bravadex.strategyassist.been.BaseResult;

public class RealNameDetailResult extends BaseResult{

    private RealNameInfoResult info;

    public RealNameInfoResult getInfo() {
        return info;
    }

    public void setInfo(RealNameInfoResult info) {
        this.info = info;
    }
}
