/*
 * Sends form POST requests through RxHttp and hands each response back through a fresh
 * MutableLiveData that the method returns at once, before the response arrives. Each call builds
 * its own LiveData and subscription, so observers see only that request's outcome. Responses are
 * delivered on the Android main thread, where setValue is allowed. Network failures and null
 * bodies are both turned into an empty result object carrying a local error code, so observers
 * receive a value instead of an error.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.advertising.AdvertisingInfoResult
import com.bravadex.strategyassist.been.common.CheckVersionInfoResult
import com.bravadex.strategyassist.been.qiniu.QiNiuTokenInfoResult
import com.bravadex.strategyassist.been.upgradeapp.UpgradeAppResult
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import rxhttp.RxHttp

/**
 *
 * @Name:    CommonRepository
 * @Package: com.bravadex.strategyassist.ui.common.data
 */

class CommonRepository {

    /**
     * 获取七牛云Token
     */
    fun getQiNiuTokenInfo(requestMap: Map<String, *>): MutableLiveData<QiNiuTokenInfoResult> {
        // Returned empty; observers are notified when the request finishes.
        val qiNiuTokenInfoResultMutableLiveData = MutableLiveData<QiNiuTokenInfoResult>()
        // Every entry of the caller's map is sent as a form field.
        RxHttp.postForm(NetworkUrl.URL_COMMON_QI_NIU_TOKEN)
            .addAll(requestMap)//添加请求参数
            .toObservable(QiNiuTokenInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if ("2000" == result?.code) {
                    // A non-null response is posted whether or not its code equals "2000", so
                    // observers must check the code themselves.
                    qiNiuTokenInfoResultMutableLiveData.setValue(result)
                } else if (result != null) {
                    qiNiuTokenInfoResultMutableLiveData.setValue(result)
                } else {
                    val loginInfoResult = QiNiuTokenInfoResult()
                    // Only a null body reaches here; an empty result marked with errorCodeLocal
                    // stands in for it.
                    loginInfoResult.errorCodeLocal = "-000002"
                    qiNiuTokenInfoResultMutableLiveData.setValue(loginInfoResult)
                }
            }, { e ->
                val loginInfoResult = QiNiuTokenInfoResult()
                // Any error from the request chain is swallowed and reported the same way as a
                // null body, so observers cannot tell the two apart.
                loginInfoResult.errorCodeLocal = "-000002"
                qiNiuTokenInfoResultMutableLiveData.setValue(loginInfoResult)
            })
        return qiNiuTokenInfoResultMutableLiveData
    }

    /**
     * 获取广告信息
     */
    fun getAdvertisingInfoResult(requestMap: Map<String, *>): MutableLiveData<AdvertisingInfoResult> {
        // Same flow as the token request, against the advertising endpoint, with the same code and
        // error handling.
        val advertisingInfoResultMutableLiveData = MutableLiveData<AdvertisingInfoResult>()
        RxHttp.postForm(NetworkUrl.URL_COMMON_GENAD)
            .addAll(requestMap)//添加请求参数
            .toObservable(AdvertisingInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if ("2000" == result?.code) {
                    advertisingInfoResultMutableLiveData.setValue(result)
                } else if (result != null) {
                    advertisingInfoResultMutableLiveData.setValue(result)
                } else {
                    val loginInfoResult = AdvertisingInfoResult()
                    loginInfoResult.errorCodeLocal = "-000002"
                    advertisingInfoResultMutableLiveData.setValue(loginInfoResult)
                }
            }, { e ->
                val loginInfoResult = AdvertisingInfoResult()
                loginInfoResult.errorCodeLocal = "-000002"
                advertisingInfoResultMutableLiveData.setValue(loginInfoResult)
            })
        return advertisingInfoResultMutableLiveData
    }


    /**
     * 版本信息检测
     */
    fun getCheckVersionInfoResult(requestMap: Map<String, *>): MutableLiveData<CheckVersionInfoResult> {
        val checkVersionInfoResultMutableLiveData = MutableLiveData<CheckVersionInfoResult>()
        // The version check follows the same pattern with its own endpoint and result type.
        RxHttp.postForm(NetworkUrl.URL_COMMON_VERSION_CHECK)
            .addAll(requestMap)//添加请求参数
            .toObservable(CheckVersionInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if ("2000" == result?.code) {
                    checkVersionInfoResultMutableLiveData.setValue(result)
                } else if (result != null) {
                    checkVersionInfoResultMutableLiveData.setValue(result)
                } else {
                    val loginInfoResult = CheckVersionInfoResult()
                    loginInfoResult.errorCodeLocal = "-000002"
                    checkVersionInfoResultMutableLiveData.setValue(loginInfoResult)
                }
            }, { e ->
                val loginInfoResult = CheckVersionInfoResult()
                loginInfoResult.errorCodeLocal = "-000002"
                checkVersionInfoResultMutableLiveData.setValue(loginInfoResult)
            })
        return checkVersionInfoResultMutableLiveData
    }


    /**
     * 获取更新信息
     */
    fun getUpgradeAppResult(): MutableLiveData<UpgradeAppResult> {
        // Unlike the other methods, this one takes no caller parameters.
        val updateAppVersionInfoResultLiveData = MutableLiveData<UpgradeAppResult>()
        // Posts a fixed form field id=8 to the document endpoint; the value is built in, so
        // requesting any other document needs a code change.
        RxHttp.postForm(NetworkUrl.URL_COMMON_DOCUMENT)
            .add("id", "8")
            .toObservable(UpgradeAppResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if ("2000" == result?.code) {
                    // As above, non-null responses are posted regardless of code; a null body or
                    // an error yields an empty result with errorCodeLocal set.
                    updateAppVersionInfoResultLiveData.setValue(result)
                } else if (result != null) {
                    updateAppVersionInfoResultLiveData.setValue(result)
                } else {
                    val upgradeAppResult = UpgradeAppResult()
                    upgradeAppResult.errorCodeLocal = "-000002"
                    updateAppVersionInfoResultLiveData.setValue(upgradeAppResult)
                }

            }, { e ->
                val upgradeAppResult = UpgradeAppResult()
                upgradeAppResult.errorCodeLocal = "-000002"
                updateAppVersionInfoResultLiveData.setValue(upgradeAppResult)
            })
        return updateAppVersionInfoResultLiveData
    }


}
