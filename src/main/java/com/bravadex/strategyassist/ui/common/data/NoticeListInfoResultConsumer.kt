/*
 * Forwards each NoticeListInfoResult from an RxJava stream into the LiveData via setValue, so it
 * must be called on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.notice.NoticeListInfoResult

import io.reactivex.rxjava3.functions.Consumer

class NoticeListInfoResultConsumer(private val resultData: MutableLiveData<NoticeListInfoResult?>) :
    Consumer<NoticeListInfoResult?> {
    override fun accept(result: NoticeListInfoResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted as it arrived, even if its code is not "2000"; a null
            // result becomes a new NoticeListInfoResult with errorCodeLocal "-000002".
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = NoticeListInfoResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
