/*
 * Passes every non-null QueryTagInfoResult through to the LiveData and turns a null item into a
 * new result with errorCodeLocal set; observers must read the code themselves to tell success from
 * failure.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.QueryTagInfoResult
import io.reactivex.rxjava3.functions.Consumer

class QueryTagInfoResultConsumer(private val resultData: MutableLiveData<QueryTagInfoResult>) :
    Consumer<QueryTagInfoResult?> {

    override fun accept(queryTagInfoResult: QueryTagInfoResult?) {
        if ("2000" == queryTagInfoResult?.code) {
            // 操作成功
            resultData.value = queryTagInfoResult
        } else if (queryTagInfoResult != null) {
            resultData.value = queryTagInfoResult
        } else {
            // Reached only when queryTagInfoResult is null, because the previous check covers all
            // non-null values.
            val result = QueryTagInfoResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
