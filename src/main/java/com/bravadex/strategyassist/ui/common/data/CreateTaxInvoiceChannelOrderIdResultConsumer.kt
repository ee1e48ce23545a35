/*
 * Forwards each TaxInvoiceChannelOrderIdResult from an RxJava stream into the LiveData via
 * setValue, which requires the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceChannelOrderIdResult

import io.reactivex.rxjava3.functions.Consumer

class CreateTaxInvoiceChannelOrderIdResultConsumer(private val resultData: MutableLiveData<TaxInvoiceChannelOrderIdResult?>) :
    Consumer<TaxInvoiceChannelOrderIdResult?> {
    override fun accept(result: TaxInvoiceChannelOrderIdResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // Any non-null result is posted as it arrived, including one whose code is not "2000";
            // a null result is swapped for a new object with errorCodeLocal "-000002", which
            // matches the error consumer's output.
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = TaxInvoiceChannelOrderIdResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
