/*
 * Any failure of the QR-code verify request becomes a TaxInvoiceQrcodeVerifyResult with
 * errorCodeLocal set, posted through setValue, so subscriptions must deliver errors on the main
 * thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeVerifyResult
import io.reactivex.rxjava3.functions.Consumer

class QrcodeVerifyErrorConsumer(private val resultData: MutableLiveData<TaxInvoiceQrcodeVerifyResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = TaxInvoiceQrcodeVerifyResult()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
