/*
 * Home summary reply whose info carries a single image string; info stays null when the reply
 * leaves it out.
 */
package com.bravadex.strategyassist.been.homesummary;

import com.bravadex.strategyassist.been.BaseResult;

public class HomeSummaryInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
