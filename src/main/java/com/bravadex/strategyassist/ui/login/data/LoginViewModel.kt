/*
 * Exposes the login repository to the UI layer. Each method passes its argument straight to one
 * shared LoginRepository and returns that call's LiveData, so every call starts a new request. The
 * view must observe the returned object rather than a field of this view model.
 */
package com.bravadex.strategyassist.ui.login.data

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.application.base.BaseViewModel
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.BaseResultInfoString
import com.bravadex.strategyassist.been.login.LoginResult

/**
 * 登录模块View Model层
 */
class LoginViewModel(application: Application): BaseViewModel(application){

    private val loginRepository: LoginRepository = LoginRepository()

    fun getAuthCode(phoneNumberValue:String?): MutableLiveData<BaseResult> {
        return loginRepository.getAuthCode(phoneNumberValue)
    }

    fun requestLoginByAuthCode(requestMap : Map<String, *>) : MutableLiveData<LoginResult>{
        return loginRepository.requestLoginByAuthCode(requestMap)
    }

    fun getProtocolUrlInfo( id: String?)  : MutableLiveData<BaseResultInfoString>{
        return loginRepository.getProtocolUrlInfo(id)
    }

}
