/*
 * Sends the login module's form POST requests with RxHttp and hands each reply back through a
 * MutableLiveData created for that call. Each method builds its form, parses the body into a
 * result type, moves delivery to the Android main thread and posts one value. That value is the
 * parsed result when it is non-null, or a new empty result whose errorCodeLocal is "-000002" when
 * the body is null or the request fails. Callers get the LiveData at once and must observe it,
 * because it holds no value until the reply arrives.
 */
package com.bravadex.strategyassist.ui.login.data

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.BaseResultInfoString
import com.bravadex.strategyassist.been.login.LoginResult
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * 登录模块网络请求
 */
class LoginRepository {

    /**
     * 发送验证码
     */
    fun getAuthCode(phoneNumberValue: String?):MutableLiveData<BaseResult> {
        //登录信息
        val map: MutableMap<String, String?> = HashMap<String, String?>()
        // The token field is added only when the stored token is non-empty, so a user who is not
        // logged in sends just the phone field.
        if (!TextUtils.isEmpty(BaseAppApplication.getUserToken())) {
            map["token"] = BaseAppApplication.getUserToken()
        }
        // A null phone number is still put into the map; nothing here checks it.
        map["phone"] = phoneNumberValue
        // A new LiveData is made for each call, so two calls never share results; it stays empty
        // until one of the subscribe callbacks runs.
        val verificationCodeData: MutableLiveData<BaseResult> = MutableLiveData<BaseResult>()

        // observeOn moves the callbacks to the main thread, which setValue requires; without it,
        // setValue would throw when the reply is delivered on a worker thread.
        RxHttp.postForm(NetworkUrl.URL_COMMON_SEND_SMS)
                .addAll(map)
                .toObservable(BaseResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResult>() { baseResult ->
                    if ("2000".equals(baseResult?.code)){
                        verificationCodeData.setValue(baseResult)
                    }else if (baseResult != null){
                        // A non-null reply whose code is not "2000" is posted unchanged, just like
                        // a "2000" reply, so observers must read code themselves to tell success
                        // from failure.
                        verificationCodeData.setValue(baseResult)
                    } else{
                        var errorResult = BaseResult()
                        // In this class only these local fallbacks set errorCodeLocal, which lets
                        // observers tell them apart from replies parsed from the server.
                        errorResult.errorCodeLocal = "-000002"
                        verificationCodeData.setValue(errorResult)
                    }
                }, Consumer<Throwable>() { throwable ->
                    var errorResult = BaseResult()
                    // Network and parse errors end in the same "-000002" fallback as a null body,
                    // so observers cannot tell the two apart, and the throwable is not passed on.
                    errorResult.errorCodeLocal = "-000002"
                    verificationCodeData.setValue(errorResult)
                })
        return verificationCodeData
    }

    /**
     * 登录
     */
    fun requestLoginByAuthCode(requestMap : Map<String, *>): MutableLiveData<LoginResult> {
        val loginResultData: MutableLiveData<LoginResult> = MutableLiveData<LoginResult>()
        // The caller's map is sent as form fields exactly as given; unlike getAuthCode, no token
        // is added here.
        RxHttp.postForm(NetworkUrl.URL_COMMON_LOGIN)
                .addAll(requestMap)
                .toObservable(LoginResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LoginResult>() { result ->
                    if ("2000".equals(result?.code)){
                        loginResultData.setValue(result)
                    }else if (result != null){
                        loginResultData.setValue(result)
                    } else{
                        var errorResult = LoginResult()
                        errorResult.errorCodeLocal = "-000002"
                        loginResultData.setValue(errorResult)
                    }
                }, Consumer<Throwable>() { throwable ->
                    var errorResult = LoginResult()
                    errorResult.errorCodeLocal = "-000002"
                    loginResultData.setValue(errorResult)
                })
        return loginResultData
    }

    /**
     * 获取协议url
     */
    fun getProtocolUrlInfo(id : String?) : MutableLiveData<BaseResultInfoString>{
        val protocolUrlResultData: MutableLiveData<BaseResultInfoString> = MutableLiveData<BaseResultInfoString>()
        // Only the id field is sent, and a null id is passed to RxHttp as is.
        RxHttp.postForm(NetworkUrl.URL_COMMON_DOCUMENT)
            .add("id",id)
            .toObservable(BaseResultInfoString::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResultInfoString>() { result ->
                if ("2000".equals(result?.code)){
                    protocolUrlResultData.setValue(result)
                }else if (result != null){
                    protocolUrlResultData.setValue(result)
                } else{
                    var errorResult = BaseResultInfoString()
                    errorResult.errorCodeLocal = "-000002"
                    protocolUrlResultData.setValue(errorResult)
                }
            }, Consumer<Throwable>() { throwable ->
                var errorResult = BaseResultInfoString()
                errorResult.errorCodeLocal = "-000002"
                protocolUrlResultData.setValue(errorResult)
            })
        return protocolUrlResultData
    }
}
