/*
 * Predicates that each compare the channel name from
 * StrategyAssistApplication.getMarketChannelName() with one fixed tag, such as huaweiMarket or
 * vivoMarket. The name is fetched fresh on every call and matched exactly, case included, so at
 * most one predicate is true for a given name.
 */
package com.bravadex.strategyassist.utils;

import com.bravadex.strategyassist.application.StrategyAssistApplication;

public class MarketTools {

    /**
     * 功能描述: 判断是否 是 华为市场
     **/

    public static boolean isHuaWeiMarket(){
        //返回渠道名
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        // equals is called on the literal, so a null channel name gives false instead of throwing.
        if ("huaweiMarket".equals(channelName)){
            return true;
        }
        return false;
    }


    /**
     * 功能描述: 判断当前市场是否为荣耀市场
     **/
    public static boolean isHonorMarket() {
        // honorMarket is a separate tag from huaweiMarket, so a build on one of these channels is
        // not counted as the other.
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        if ("honorMarket".equals(channelName)) {
            return true;
        }
        return false;
    }

    /**
     * @return ViVo 软件市场 （应用商店）
     */
    public static boolean isViVoMarket() {
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        if ("vivoMarket".equals(channelName)) {
            return true;
        }
        return false;
    }

    /**
     * @return XiaoMi 软件市场 （应用商店）
     */
    public static boolean isXiaoMi() {
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        if ("xiaomiMarket".equals(channelName)) {
            return true;
        }
        return false;
    }

    /**
     * @return Oppo 软件市场 （应用商店）
     */
    public static boolean isOppoMarket() {
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        if ("oppoMarket".equals(channelName)) {
            return true;
        }
        return false;
    }


    /**
     * 功能描述: 是否是腾讯市场
     **/
    public static boolean isTencentMarket(){
        String channelName = StrategyAssistApplication.getInstance().getMarketChannelName();
        if ("tencentMarket".equals(channelName)) {
            return true;
        }

        return false;
    }
}
