/*
 * Replaces any error from the unified order info request with a new UnifiedOrderInfoResult
 * carrying errorCodeLocal and sets it on the LiveData, which setValue requires to happen on the
 * main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.UnifiedOrderInfoResult
import io.reactivex.rxjava3.functions.Consumer

class UnifiedOrderInfoErrorConsumer(private val resultData: MutableLiveData<UnifiedOrderInfoResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = UnifiedOrderInfoResult()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
