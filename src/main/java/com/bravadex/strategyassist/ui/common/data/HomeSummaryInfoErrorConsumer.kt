/*
 * Posts a new HomeSummaryInfoResult with errorCodeLocal "-000002" to the LiveData when the RxJava
 * stream fails, and discards the throwable.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.homesummary.HomeSummaryInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomeSummaryInfoErrorConsumer(private val resultData: MutableLiveData<HomeSummaryInfoResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = HomeSummaryInfoResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
