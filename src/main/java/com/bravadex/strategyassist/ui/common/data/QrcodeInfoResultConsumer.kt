/*
 * Pushes each TaxInvoiceQrcodeInfoResult to the LiveData untouched, leaving the reading of its
 * code to observers; when the stream hands over null, a new result with a local error code is
 * posted instead.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeInfoResult
import io.reactivex.rxjava3.functions.Consumer

class QrcodeInfoResultConsumer(
    private val resultData: MutableLiveData<TaxInvoiceQrcodeInfoResult>
) :
    Consumer<TaxInvoiceQrcodeInfoResult?> {
    override fun accept(
        taxInvoiceQrcodeInfoResult: TaxInvoiceQrcodeInfoResult?
    ) {
        // The ?. operator makes this test false for null input, so a null item skips both this
        // branch and the next.
        if ("2000" == taxInvoiceQrcodeInfoResult?.code) {
            resultData.value = taxInvoiceQrcodeInfoResult
        } else if (taxInvoiceQrcodeInfoResult != null) { // 其他失败情况
            resultData.value = taxInvoiceQrcodeInfoResult
        } else {
            val result = TaxInvoiceQrcodeInfoResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
