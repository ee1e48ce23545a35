/*
 * Turns any failure from an RxJava stream into a NoticeListInfoResult posted to the given
 * LiveData, so observers get an object instead of an exception.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.notice.NoticeListInfoResult
import io.reactivex.rxjava3.functions.Consumer

class NoticeListInfoErrorConsumer(private val resultData: MutableLiveData<NoticeListInfoResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val noticeListInfoResult = NoticeListInfoResult()
        // The thrown error is ignored; every failure, null included, gets this same local code.
        noticeListInfoResult.errorCodeLocal = "-000002"
        resultData.value = noticeListInfoResult
    }
}
