/*
 * Search reply whose info holds only an nid string.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;

public class QuerySearchResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String nid;

        public String getNid() {
            return nid;
        }
    }
}
