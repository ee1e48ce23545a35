/*
 * Forwards each ElectronicTaxChannelInfoResult from an RxJava stream into the LiveData via
 * setValue, so it must be invoked on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.electronictax.ElectronicTaxChannelInfoResult

import io.reactivex.rxjava3.functions.Consumer

class ElectronicTaxChannelInfoResultConsumer(private val resultData: MutableLiveData<ElectronicTaxChannelInfoResult?>) :
    Consumer<ElectronicTaxChannelInfoResult?> {
    override fun accept(result: ElectronicTaxChannelInfoResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted as it arrived, even when its code is not "2000"; a null
            // one is replaced by a new object whose errorCodeLocal is "-000002", the same as the
            // error consumer's.
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = ElectronicTaxChannelInfoResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
