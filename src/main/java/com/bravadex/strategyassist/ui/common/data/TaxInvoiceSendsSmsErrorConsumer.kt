/*
 * Any error from the tax invoice SMS stream becomes a new BaseResult with local error code
 * -000002. It is set on the LiveData passed in at construction.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class TaxInvoiceSendsSmsErrorConsumer(
    private val resultData: MutableLiveData<BaseResult>
) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        val resultOfFailure = BaseResult()
        resultOfFailure.errorCodeLocal = "-000002"
        resultData.value = resultOfFailure
    }
}
