/*
 * Concrete binding for the company tax invoice authorization layout. A single mapBindings pass
 * fills a 21-slot array, and the constructor casts each slot to its field type and passes it to
 * the parent in alphabetical field order. The root element is also a field, contentLayout, so no
 * separate root view is kept. There are no binding expressions or observed fields, so
 * executeBindings only resets the dirty flags, and the click listener is only stored.
 */
package com.bravadex.strategyassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityCompanyTaxInvoiceAuthorizeBindingImpl extends ActivityCompanyTaxInvoiceAuthorizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns twenty ids to slots 1 to 20; slot 0 is reserved for the root element.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.checkedTaxChannelTextView, 2);
        sViewsWithIds.put(R.id.companyNameTextView, 3);
        sViewsWithIds.put(R.id.creditIdentifierTextView, 4);
        sViewsWithIds.put(R.id.accountLoginLayout, 5);
        sViewsWithIds.put(R.id.phoneNumberEditText, 6);
        sViewsWithIds.put(R.id.passwordEditText, 7);
        sViewsWithIds.put(R.id.passwordImageView, 8);
        sViewsWithIds.put(R.id.passwordCheckBox, 9);
        sViewsWithIds.put(R.id.authCodeEditText, 10);
        sViewsWithIds.put(R.id.checkCodeView, 11);
        sViewsWithIds.put(R.id.authorizeLayout, 12);
        sViewsWithIds.put(R.id.qrCodeLayout, 13);
        sViewsWithIds.put(R.id.qrCodeImageView, 14);
        sViewsWithIds.put(R.id.qrCodeCountdownTextView, 15);
        sViewsWithIds.put(R.id.clickRefreshQrCodeTextView, 16);
        sViewsWithIds.put(R.id.policyLayout, 17);
        sViewsWithIds.put(R.id.policyCheckBox, 18);
        sViewsWithIds.put(R.id.policyCheckBoxText, 19);
        sViewsWithIds.put(R.id.authorizeHelpTextView, 20);
    }

    public ActivityCompanyTaxInvoiceAuthorizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus twenty views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyTaxInvoiceAuthorizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // accountLoginLayout comes first but reads bindings[5], contentLayout reads the root slot
        // bindings[0], and tabLayout, last, reads bindings[1]. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.flyco.tablayout.CommonTabLayout) bindings[1]
            );
        // contentLayout is the root, so clearing its tag removes the tag mapBindings used to
        // recognise the root element. setRootTag then links this binding to the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the all-ones field initializer, so this nonzero value is what the
                // constructor leaves. hasPendingBindings reports true until executeBindings sets
                // 0.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a binding pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only reads the flags under the same lock that invalidateAll and executeBindings use
            // to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setClickListener. A null passes the cast, a value
        // that is not a listener throws ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the field. It sets no flag and requests no rebind, so no view is updated.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observed fields, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass only marks everything as bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
