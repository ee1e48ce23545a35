/*
 * Sends every non-null TaxInvoiceQrcodeVerifyResult straight to the LiveData, whether its code
 * matches or not, and posts a placeholder with the same local error code as
 * QrcodeVerifyErrorConsumer when null arrives.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeVerifyResult
import io.reactivex.rxjava3.functions.Consumer

class QrcodeVerifyResultConsumer(
    private val resultData: MutableLiveData<TaxInvoiceQrcodeVerifyResult>
) :
    Consumer<TaxInvoiceQrcodeVerifyResult?> {
    override fun accept(
        taxInvoiceQrcodeVerifyResult: TaxInvoiceQrcodeVerifyResult?
    ) {
        if ("2000" == taxInvoiceQrcodeVerifyResult?.code) {
            resultData.value = taxInvoiceQrcodeVerifyResult
        } else if (taxInvoiceQrcodeVerifyResult != null) { // 其他失败情况
            resultData.value = taxInvoiceQrcodeVerifyResult
        } else {
            // Each null item creates a new object, so observers receive a distinct instance each
            // time.
            val result = TaxInvoiceQrcodeVerifyResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
