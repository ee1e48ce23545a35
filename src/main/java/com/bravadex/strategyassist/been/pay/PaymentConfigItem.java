package com.bravadex.strategyassist.been.pay;

public class PaymentConfigItem {

    private String status;
    private String name;
    private String icon;
    private String defaultX;
    private ChannelBean channel;
    private transient boolean checked;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public static class ChannelBean {
        private String merch;
        private String plan_way;

        public String getMerch() {
            return merch;
        }

        public void setMerch(String merch) {
            this.merch = merch;
        }

        public String getPlan_way() {
            return plan_way;
        }

        public void setPlan_way(String plan_way) {
            this.plan_way = plan_way;
        }
    }

    public boolean isDefaultX() {
        return checked;
    }

    public void setDefaultX(boolean checked) {
        this.checked = checked;
    }
}
