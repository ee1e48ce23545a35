/*
 * Sets code to "2000" on each non-null HomePageInfoResult, overwriting any incoming value, before
 * posting it to the LiveData through setValue.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.homepage.HomePageInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomePageInfoResultConsumer(private val resultData: MutableLiveData<HomePageInfoResult?>) :
    Consumer<HomePageInfoResult> {
    override fun accept(result: HomePageInfoResult) {
        result.code = "2000"
        resultData.value = result
    }
}
