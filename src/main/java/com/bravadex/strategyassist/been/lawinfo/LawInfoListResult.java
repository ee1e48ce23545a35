package com.bravadex.strategyassist.been.lawinfo;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.ArrayList;

public class LawInfoListResult extends BaseResult {

    private ArrayList<InfoBean> info;
    public boolean pullDown;
    public boolean showDialog;

    public ArrayList<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String id;
        private String title;
        private String updated_at;
        private String source;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    public boolean isPullDown() {
        return pullDown;
    }
}
