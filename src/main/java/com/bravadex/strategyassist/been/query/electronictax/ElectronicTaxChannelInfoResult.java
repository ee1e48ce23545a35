/*
 * Reply listing electronic tax channels: info.channels is a list of name and key pairs. The list
 * is null when the reply omits it, and each entry's name or key can be null on its own.
 */
package com.bravadex.strategyassist.been.query.electronictax;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.List;

public class ElectronicTaxChannelInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<ChannelsBean> channels;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public static class ChannelsBean {
            private String name;
            private String key;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
