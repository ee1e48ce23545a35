/*
 * Wraps a set of account-related server endpoints as LiveData sources. Every public method follows
 * one pattern: create an empty MutableLiveData, send a form-encoded POST through RxHttp, parse the
 * body into a result class, switch delivery to the Android main thread, and set the LiveData's
 * value once. The caller gets the LiveData back before the request finishes and observes it for
 * the single result. Network or parse failures, and a null parsed body, become a fresh result
 * object carrying the local error code "-000002" instead of being thrown.
 */
package com.bravadex.strategyassist.ui.mine.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.mine.AboutUsInfoResult
import com.bravadex.strategyassist.been.mine.CustomerServiceInfoResult
import com.bravadex.strategyassist.been.mine.RealNameDetailResult
import com.bravadex.strategyassist.been.mine.UserInfoResult
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp

/**
 * Holds no state between calls, so each method call starts an independent request and returns its
 * own LiveData; observers of an earlier call never see later results.
 */
class MineRepository {
    /**
     * 获取用户详情
     */
    fun getUserInfo(requestMap: Map<String, *>): MutableLiveData<UserInfoResult> {
        // Created empty so the caller can attach observers at once; it has no value until one of
        // the subscribe callbacks below runs.
        val data: MutableLiveData<UserInfoResult> = MutableLiveData()
        // addAll copies each entry of requestMap into the form body, so the caller must supply
        // every field the endpoint needs, including any token.
        RxHttp.postForm(NetworkUrl.URL_USER_INFO)
            .addAll(requestMap)
            .toObservable(UserInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A parsed body is posted as-is whether or not its code equals "2000", because
                    // this branch and the next do the same thing; observers must read code
                    // themselves to tell success from a server-side rejection.
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        // Reached only when the success callback gets a null value; the local
                        // error code lets observers tell this case apart from any code sent by the
                        // server.
                        val result = UserInfoResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    // Error callback for transport, HTTP or parsing failures; the Throwable is
                    // dropped and replaced by the same local error code, so observers cannot see
                    // the cause.
                    val result = UserInfoResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        // Returned before the response arrives; the subscription's Disposable is not kept, so the
        // request cannot be cancelled from here and runs to completion even if nobody observes.
        return data
    }

    /**
     * 获取关于我们信息
     */
    fun getAboutUsInfo(requestMap: Map<String, *>): MutableLiveData<AboutUsInfoResult> {
        // Same flow as getUserInfo; only the endpoint and the parsed result class differ.
        val data: MutableLiveData<AboutUsInfoResult> = MutableLiveData()
        RxHttp.postForm(NetworkUrl.URL_COMMON_ABOUT_US)
            .addAll(requestMap)
            .toObservable(AboutUsInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = AboutUsInfoResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = AboutUsInfoResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取更换手机号验证返回值
     */
    fun getChangePhoneVerifyResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        // Parsed into BaseResult rather than a dedicated result type, so observers get only what
        // BaseResult itself holds.
        val data: MutableLiveData<BaseResult> = MutableLiveData()
        RxHttp.postForm(NetworkUrl.URL_USER_CHANGE_PHONE_VERIFY)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = BaseResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = BaseResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取更换手机号返回值
     */
    fun getChangePhoneResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val data: MutableLiveData<BaseResult> = MutableLiveData()
        // Same shape as the verify request; nothing here makes sure verification ran first, so the
        // caller controls that order.
        RxHttp.postForm(NetworkUrl.URL_USER_CHANGE_PHONE)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = BaseResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = BaseResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取用户退出登录返回值
     */
    fun getUserLogoutResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val data: MutableLiveData<BaseResult> = MutableLiveData()
        // The repository clears no local session data on a logout result; any cleanup is left to
        // the observer.
        RxHttp.postForm(NetworkUrl.URL_USER_LOGOUT)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = BaseResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = BaseResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取用户注销返回值
     */
    fun getUserLogoffResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val data: MutableLiveData<BaseResult> = MutableLiveData()
        // Same shape as the logout request; only the endpoint differs.
        RxHttp.postForm(NetworkUrl.URL_USER_LOGOFF)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = BaseResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = BaseResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取客服相关信息
     */
    fun getCustomerServiceInfoResult(): MutableLiveData<CustomerServiceInfoResult> {
        val data: MutableLiveData<CustomerServiceInfoResult> = MutableLiveData()
        // Takes no parameters: the form carries only a fixed id field, so every call asks the
        // document endpoint for the same entry.
        RxHttp.postForm(NetworkUrl.URL_COMMON_DOCUMENT)
            .add("id","4")
            .toObservable(CustomerServiceInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = CustomerServiceInfoResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = CustomerServiceInfoResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 提交实名认证返回值
     */
    fun getSubmitRealNameResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val data: MutableLiveData<BaseResult> = MutableLiveData()
        // The caller's map is passed straight through; no field is checked here before submission.
        RxHttp.postForm(NetworkUrl.URL_USER_REAL_NAME_SAVE)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = BaseResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    val result = BaseResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }

    /**
     * 获取用户真实姓名证件信息
     */
    fun getRealNameDetailInfo(): MutableLiveData<RealNameDetailResult> {
        // Builds its own request map instead of taking one from the caller, so the only form field
        // sent is the current user token.
        val requestMap: HashMap<String,String> = HashMap()
        // The token is read when this method runs; a login or logout after the call does not
        // change the value an already-started request sends.
        requestMap["token"] = BaseAppApplication.getUserToken()
        val data: MutableLiveData<RealNameDetailResult> = MutableLiveData()
        RxHttp.postForm(NetworkUrl.URL_USER_REAL_NAME_DETAIL)
            .addAll(requestMap)
            .toObservable(RealNameDetailResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if ("2000" == it?.code) {
                        data.value = it
                    } else if (it != null) {
                        data.value = it
                    } else {
                        val result = RealNameDetailResult()
                        result.errorCodeLocal = "-000002"
                        data.value = result
                    }
                },
                {
                    // The fallback object comes from the no-argument constructor, so every field
                    // other than errorCodeLocal keeps its default; observers must check the error
                    // code before reading detail fields.
                    val result = RealNameDetailResult()
                    result.errorCodeLocal = "-000002"
                    data.value = result
                }
            )
        return data
    }
}
