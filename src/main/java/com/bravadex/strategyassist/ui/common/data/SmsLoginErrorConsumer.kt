/*
 * Any error from the SMS login stream is reported as a new BaseResult whose local error code is
 * -000002. It is set on the LiveData supplied by the caller.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class SmsLoginErrorConsumer(
    private val resultData: MutableLiveData<BaseResult>
) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        val resultOfFailure = BaseResult()
        resultOfFailure.errorCodeLocal = "-000002"
        resultData.value = resultOfFailure
    }
}
