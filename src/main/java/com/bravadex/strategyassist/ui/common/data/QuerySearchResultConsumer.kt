/*
 * Publishes each QuerySearchResult to the LiveData whatever its code and substitutes a new result
 * with a local error code only for null, so this consumer never posts null.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.QuerySearchResult
import io.reactivex.rxjava3.functions.Consumer

class QuerySearchResultConsumer(private val resultData: MutableLiveData<QuerySearchResult>) :
    Consumer<QuerySearchResult?> {

    override fun accept(querySearchResult: QuerySearchResult?) {
        if ("2000" == querySearchResult?.code) {
            // 操作成功
            resultData.value = querySearchResult
        } else if (querySearchResult != null) {
            // Taken for a non-null result whose code is null or anything other than "2000"; the
            // item is posted just as in the first branch.
            resultData.value = querySearchResult
        } else {
            val result = QuerySearchResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
