/*
 * Relays UnifiedOrderInfoResult items to the LiveData: non-null ones go through unchanged whatever
 * their code, and null is replaced by a new result marked with the local error code.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.UnifiedOrderInfoResult
import io.reactivex.rxjava3.functions.Consumer

class UnifiedOrderInfoResultConsumer(private val resultData: MutableLiveData<UnifiedOrderInfoResult>) :
    Consumer<UnifiedOrderInfoResult?> {
    override fun accept(unifiedOrderInfoResult: UnifiedOrderInfoResult?) {
        // With code "2000" the item is posted here; any other non-null item is posted the same way
        // by the next branch.
        if ("2000" == unifiedOrderInfoResult?.code) {
            resultData.value = unifiedOrderInfoResult
        } else if (unifiedOrderInfoResult != null) { // 其他失败情况
            resultData.value = unifiedOrderInfoResult
        } else {
            val result = UnifiedOrderInfoResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }

}
