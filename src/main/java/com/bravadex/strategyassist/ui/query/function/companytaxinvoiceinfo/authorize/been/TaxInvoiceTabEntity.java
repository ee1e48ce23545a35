/*
 * A tab entry for the tab layout library's CustomTabEntity that holds a fixed title and optional
 * badge text. Both icon getters return 0, so the tabs carry no icon resources.
 */
package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.been;

import android.text.TextUtils;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TaxInvoiceTabEntity implements CustomTabEntity {

    private final String title;
    private final String badge;

    public TaxInvoiceTabEntity(String title) {
        // Passing null as the badge makes hasBadge return false.
        this(title, null);
    }

    public TaxInvoiceTabEntity(String title, String badge) {
        this.title = title;
        this.badge = badge;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public String getBadge() {
        return badge;
    }

    public boolean hasBadge() {
        // Returns true only when the badge is neither null nor an empty string.
        return !TextUtils.isEmpty(badge);
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
