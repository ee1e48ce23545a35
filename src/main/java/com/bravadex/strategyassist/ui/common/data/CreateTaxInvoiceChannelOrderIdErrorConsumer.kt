/*
 * Posts a new TaxInvoiceChannelOrderIdResult with errorCodeLocal "-000002" to the LiveData when
 * the RxJava stream fails, so observers see the failure as an object rather than an exception.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceChannelOrderIdResult

import io.reactivex.rxjava3.functions.Consumer

class CreateTaxInvoiceChannelOrderIdErrorConsumer(private val resultData: MutableLiveData<TaxInvoiceChannelOrderIdResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = TaxInvoiceChannelOrderIdResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
