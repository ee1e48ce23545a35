/*
 * Pairs the version-check result with the advertising result so that the main screen's other data
 * travel as one BaseResult. Both parts are set together by the two-argument constructor, or one at
 * a time by the setters.
 */
package com.bravadex.strategyassist.been.other;

import com.bravadex.strategyassist.been.BaseResult;
import com.bravadex.strategyassist.been.advertising.AdvertisingInfoResult;
import com.bravadex.strategyassist.been.common.CheckVersionInfoResult;

/**
 * @Description:主界面其他内容信息接口整合对象
 */
public class MainTabOtherInfoResult extends BaseResult {



    /**
     * Leaves both parts null, so callers using this constructor must call the setters before
     * reading.
     */
    public MainTabOtherInfoResult(){

    }

    public MainTabOtherInfoResult(CheckVersionInfoResult checkVersionInfoResult,
                                  AdvertisingInfoResult advertisingInfoResult) {
        this.checkVersionInfoResult = checkVersionInfoResult;
        this.advertisingInfoResult = advertisingInfoResult;
    }

    /**
     * 检查版本更新信息
     */
    private CheckVersionInfoResult checkVersionInfoResult;


    /**
     * Null unless it is passed to the two-argument constructor or set later.
     */
    private AdvertisingInfoResult advertisingInfoResult;

    public AdvertisingInfoResult getAdvertisingInfoResult() {
        return advertisingInfoResult;
    }

    public void setAdvertisingInfoResult(AdvertisingInfoResult advertisingInfoResult) {
        this.advertisingInfoResult = advertisingInfoResult;
    }

    public CheckVersionInfoResult getCheckVersionInfoResult() {
        return checkVersionInfoResult;
    }

    public void setCheckVersionInfoResult(CheckVersionInfoResult checkVersionInfoResult) {
        this.checkVersionInfoResult = checkVersionInfoResult;
    }
}
