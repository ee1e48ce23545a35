/*
 * Version-check reply: the BaseResult envelope plus an info object whose version_publish string is
 * read as-is.
 */
package com.bravadex.strategyassist.been.common;

import com.bravadex.strategyassist.been.BaseResult;

public class CheckVersionInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * A raw string; no version comparison happens in this class.
         */
        private String version_publish;

        public String getVersion_publish() {
            return version_publish;
        }
    }
}
