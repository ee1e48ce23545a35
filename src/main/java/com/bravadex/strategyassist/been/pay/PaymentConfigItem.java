/*
 * One payment method's config: status, name, icon, a defaultX string and channel details, plus a
 * local checked flag.
 */
package com.bravadex.strategyassist.been.pay;

public class PaymentConfigItem {

    private String status;
    private String name;
    private String icon;
    private String defaultX;
    private ChannelBean channel;
    /**
     * Marked transient, so serialized forms that honor the modifier leave it out.
     */
    private transient boolean checked;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public static class ChannelBean {
        private String merch;
        private String plan_way;

        public String getMerch() {
            return merch;
        }

        public String getPlan_way() {
            return plan_way;
        }
    }

    /**
     * Reads the transient checked flag, not the defaultX string; getDefaultX is the accessor for
     * that string.
     */
    public boolean isDefaultX() {
        return checked;
    }

    public void setDefaultX(boolean checked) {
        this.checked = checked;
    }
}
