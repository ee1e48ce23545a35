/*
 * Reply whose info carries token, path and host strings together, each null if the reply leaves it
 * out.
 */
package com.bravadex.strategyassist.been.qiniu;

import com.bravadex.strategyassist.been.BaseResult;

public class QiNiuTokenInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String token;
        private String path;
        private String host;

        public String getToken() {
            return token;
        }

        public String getPath() {
            return path;
        }

        public String getHost() {
            return host;
        }
    }
}
