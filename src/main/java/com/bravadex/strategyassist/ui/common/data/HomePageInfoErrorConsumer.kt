/*
 * Posts a HomePageInfoResult, built with all four constructor arguments null and errorCodeLocal
 * "-000002", to the LiveData when the RxJava stream fails.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.homepage.HomePageInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomePageInfoErrorConsumer(private val resultData: MutableLiveData<HomePageInfoResult?>) :
    Consumer<Throwable> {
    /**
     * The parameter is non-null Throwable here, unlike the nullable parameter in the other error
     * consumers.
     */
    override fun accept(e: Throwable) {
        resultData.value = HomePageInfoResult(null, null, null, null).apply {
            errorCodeLocal = "-000002"
        }
    }
}
