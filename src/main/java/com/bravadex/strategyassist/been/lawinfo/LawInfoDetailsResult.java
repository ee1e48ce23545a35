/*
 * Detail reply for one law info entry: title, content, source and creation time, all kept as
 * strings inside info.
 */
package com.bravadex.strategyassist.been.lawinfo;

import com.bravadex.strategyassist.been.BaseResult;

public class LawInfoDetailsResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String title;
        private String content;
        private String source;
        /**
         * Left as the server's raw text; nothing here parses it as a date.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSource() {
            return source;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
