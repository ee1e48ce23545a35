/*
 * Pairs a latest version string with its download URL for one distribution channel; both are null
 * until set and are never parsed here.
 */
package com.bravadex.strategyassist.been.upgradeapp;

public class UpgradeAppItem {


    private String latest;

    private String download_url;

    public String getLatest() {
        return latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
