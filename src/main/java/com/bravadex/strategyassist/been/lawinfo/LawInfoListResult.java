/*
 * Page of law info list entries, each with id, title, source and update time, plus two public
 * flags that are not part of the info list.
 */
package com.bravadex.strategyassist.been.lawinfo;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.ArrayList;

public class LawInfoListResult extends BaseResult {

    private ArrayList<InfoBean> info;
    /**
     * Public and writable directly; pullDown can also be read through isPullDown, while showDialog
     * has no accessor.
     */
    public boolean pullDown;
    public boolean showDialog;

    public ArrayList<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String title;
        private String updated_at;
        private String source;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getSource() {
            return source;
        }
    }

    public boolean isPullDown() {
        return pullDown;
    }
}
