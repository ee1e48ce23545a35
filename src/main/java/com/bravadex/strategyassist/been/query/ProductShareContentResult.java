/*
 * Share content reply for a product: share_way picks the manner, and content, images, thumb,
 * title, url and prompt carry the material. images is a List of strings and is null, not empty,
 * when the reply omits it.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.List;

public class ProductShareContentResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String share_way;
        private String content;
        private List<String> images;
        private String thumb;
        private String title;
        private String url;
        private String prompt;

        public String getShare_way() {
            return share_way;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPrompt() {
            return prompt;
        }
    }
}
