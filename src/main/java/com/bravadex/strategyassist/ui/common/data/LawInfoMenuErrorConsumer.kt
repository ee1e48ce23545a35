/*
 * Posts a new LawInfoMenuResult with errorCodeLocal "-000002" to the LiveData when the RxJava
 * stream fails, and drops the throwable.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult

import io.reactivex.rxjava3.functions.Consumer

class LawInfoMenuErrorConsumer(private val resultData: MutableLiveData<LawInfoMenuResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = LawInfoMenuResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
