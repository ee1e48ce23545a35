/*
 * Posts a new BaseResultInfoString with errorCodeLocal "-000002" to the LiveData when an RxJava
 * stream fails, so observers receive an object instead of an exception.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResultInfoString

import io.reactivex.rxjava3.functions.Consumer

class AuthFileContentErrorConsumer(private val resultData: MutableLiveData<BaseResultInfoString?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = BaseResultInfoString().apply {
            errorCodeLocal = "-000002"
        }
    }
}
