/*
 * Each tax invoice SMS response is handed to the given LiveData, and null becomes a result with
 * local error code -000002.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class TaxInvoiceSendsSmsResultConsumer(
    private val resultData: MutableLiveData<BaseResult>
) :
    Consumer<BaseResult?> {
    override fun accept(result: BaseResult?) {
        if ("2000" == result?.code) {
            // LiveData.value may only be assigned on the main thread, so the stream feeding this
            // consumer has to deliver its results there.
            resultData.value = result
        } else if (result != null) {
            resultData.value = result
        } else {
            val resultOfFailure = BaseResult()
            resultOfFailure.errorCodeLocal = "-000002"
            resultData.value = resultOfFailure
        }
    }
}
