/*
 * Tag reply: info holds a prompt string and a list of tags, each an id and name pair. list is an
 * ArrayList that stays null, not empty, when the reply omits it.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.ArrayList;

public class QueryTagInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String prompt;
        private ArrayList<ListBean> list;

        public String getPrompt() {
            return prompt;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
