/*
 * Customer service reply: info holds a text string and an image string, each null if absent.
 */
package com.bravadex.strategyassist.been.mine;

import com.bravadex.strategyassist.been.BaseResult;

public class CustomerServiceInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String text;
        private String image;

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }
    }
}
