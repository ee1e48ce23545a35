/*
 * ViewModel that forwards each call to one CommonRepository and returns its LiveData as is.
 */
package com.bravadex.strategyassist.ui.common.data

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.application.base.BaseViewModel
import com.bravadex.strategyassist.been.advertising.AdvertisingInfoResult
import com.bravadex.strategyassist.been.common.CheckVersionInfoResult
import com.bravadex.strategyassist.been.qiniu.QiNiuTokenInfoResult
import com.bravadex.strategyassist.been.upgradeapp.UpgradeAppResult

class CommonViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Created with the ViewModel and shared by all calls; the repository keeps no state, so each
     * call still starts a new request and returns a new LiveData, and a caller must call again to
     * refetch.
     */
    private val commonRepository = CommonRepository()

    fun getQiNiuTokenInfo(requestMap: Map<String, *>): MutableLiveData<QiNiuTokenInfoResult> {
        return commonRepository.getQiNiuTokenInfo(requestMap)
    }

    fun getAdvertisingInfoResult(requestMap: Map<String, *>): MutableLiveData<AdvertisingInfoResult> {
        return commonRepository.getAdvertisingInfoResult(requestMap)
    }

    fun getCheckVersionInfoResult(requestMap: Map<String, *>): MutableLiveData<CheckVersionInfoResult> {
        return commonRepository.getCheckVersionInfoResult(requestMap)
    }

    fun getUpgradeAppResult(): MutableLiveData<UpgradeAppResult> {
        return commonRepository.getUpgradeAppResult()
    }

}
