/*
 * Posts a new CreditQueryInfoResult with errorCodeLocal "-000002" to the LiveData when the RxJava
 * stream fails, and ignores the throwable's details.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.company.CreditQueryInfoResult

import io.reactivex.rxjava3.functions.Consumer

class CreditQueryInfoErrorConsumer(private val resultData: MutableLiveData<CreditQueryInfoResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = CreditQueryInfoResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
