/*
 * Returns version-check data as info, an InfoBean with seven UpgradeAppItem slots, one per app
 * market, each giving a latest version and a download URL. A caller reads info, picks the slot for
 * its channel, then reads that item's fields. No slot is initialized, so any slot that is not set
 * stays null. Nothing here chooses the slot; that choice is left to the caller.
 */
package com.bravadex.strategyassist.been.upgradeapp;

import com.bravadex.strategyassist.been.BaseResult;

/**
 * @Description:升级检测得到的版本信息
 */
public class UpgradeAppResult extends BaseResult {


    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so instances need no enclosing UpgradeAppResult.
     */
    public static class InfoBean {

        /**
         * 默认
         */
        private UpgradeAppItem AppStore;

        private UpgradeAppItem tencentMarket;

        private UpgradeAppItem vivoMarket;

        private UpgradeAppItem oppoMarket;

        private UpgradeAppItem huaweiMarket;

        private UpgradeAppItem honorMarket;

        private UpgradeAppItem xiaomiMarket;


        /**
         * Returns the slot marked as the default; its field name is capitalized, unlike the six
         * market fields.
         */
        public UpgradeAppItem getAppStore() {
            return AppStore;
        }

        /**
         * The parameter shadows the capitalized field, so the this. prefix is required for the
         * assignment to reach it.
         */
        public void setAppStore(UpgradeAppItem AppStore) {
            this.AppStore = AppStore;
        }

        public UpgradeAppItem getTencentMarket() {
            return tencentMarket;
        }

        public void setTencentMarket(UpgradeAppItem tencentMarket) {
            this.tencentMarket = tencentMarket;
        }

        public UpgradeAppItem getVivoMarket() {
            return vivoMarket;
        }

        public void setVivoMarket(UpgradeAppItem vivoMarket) {
            this.vivoMarket = vivoMarket;
        }

        public UpgradeAppItem getOppoMarket() {
            return oppoMarket;
        }

        public void setOppoMarket(UpgradeAppItem oppoMarket) {
            this.oppoMarket = oppoMarket;
        }

        public UpgradeAppItem getHuaweiMarket() {
            return huaweiMarket;
        }

        public void setHuaweiMarket(UpgradeAppItem huaweiMarket) {
            this.huaweiMarket = huaweiMarket;
        }

        public UpgradeAppItem getHonorMarket() {
            return honorMarket;
        }

        public void setHonorMarket(UpgradeAppItem honorMarket) {
            this.honorMarket = honorMarket;
        }

        public UpgradeAppItem getXiaomiMarket() {
            return xiaomiMarket;
        }

        public void setXiaomiMarket(UpgradeAppItem xiaomiMarket) {
            this.xiaomiMarket = xiaomiMarket;
        }
    }
}
