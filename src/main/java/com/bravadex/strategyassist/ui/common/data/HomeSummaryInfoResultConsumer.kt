/*
 * Forwards each HomeSummaryInfoResult from an RxJava stream into the LiveData via setValue, so it
 * must be called on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.homesummary.HomeSummaryInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomeSummaryInfoResultConsumer(private val resultData: MutableLiveData<HomeSummaryInfoResult?>) :
    Consumer<HomeSummaryInfoResult?> {
    override fun accept(result: HomeSummaryInfoResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted unchanged; a null one becomes a new object with
            // errorCodeLocal "-000002".
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = HomeSummaryInfoResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
