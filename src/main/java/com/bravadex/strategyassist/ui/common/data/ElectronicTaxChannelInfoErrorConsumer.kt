/*
 * Posts a new ElectronicTaxChannelInfoResult with errorCodeLocal "-000002" to the LiveData when
 * the RxJava stream fails, so observers handle the failure as data and not as an exception.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.electronictax.ElectronicTaxChannelInfoResult

import io.reactivex.rxjava3.functions.Consumer

class ElectronicTaxChannelInfoErrorConsumer(private val resultData: MutableLiveData<ElectronicTaxChannelInfoResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = ElectronicTaxChannelInfoResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
