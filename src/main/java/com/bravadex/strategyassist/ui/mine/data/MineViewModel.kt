/*
 * Gives the "mine" screens access to user, account and real-name data by forwarding each call to
 * one MineRepository owned by this view model. Each method returns whatever LiveData the
 * repository hands back, with no caching, merging or changes made here, so repeated calls reach
 * the repository again. Callers build the request parameters and pass them through as maps; the
 * customer-service and real-name detail calls take no parameters.
 */
package com.bravadex.strategyassist.ui.mine.data

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.application.base.BaseViewModel
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.mine.AboutUsInfoResult
import com.bravadex.strategyassist.been.mine.CustomerServiceInfoResult
import com.bravadex.strategyassist.been.mine.RealNameDetailResult
import com.bravadex.strategyassist.been.mine.UserInfoResult

/**
 * 我的模块View Model层
 */
class MineViewModel(application: Application)  : BaseViewModel(application){

    /**
     * Created with the view model and kept for its whole lifetime; it is the only collaborator, so
     * all the behaviour of these methods lives in MineRepository.
     */
    private val mineRepository: MineRepository = MineRepository()

    /**
     * 获取用户个人信息
     */
    fun getUserInfo(requestMap : Map<String, *>) : MutableLiveData<UserInfoResult>{
        return mineRepository.getUserInfo(requestMap)
    }

    /**
     * 获取关于我们信息
     */
    fun getAboutUsInfo(requestMap : Map<String, *>) : MutableLiveData<AboutUsInfoResult>{
        return mineRepository.getAboutUsInfo(requestMap)
    }

    /**
     * 验证当前手机号
     */
    fun getChangePhoneVerifyResult(requestMap : Map<String, *>) : MutableLiveData<BaseResult>{
        return mineRepository.getChangePhoneVerifyResult(requestMap)
    }

    /**
     * 修改手机号
     */
    fun getChangePhoneResult(requestMap : Map<String, *>) : MutableLiveData<BaseResult>{
        return mineRepository.getChangePhoneResult(requestMap)
    }

    /**
     * 退出登录
     */
    fun getUserLogoutResult(requestMap : Map<String, *>) : MutableLiveData<BaseResult>{
        return mineRepository.getUserLogoutResult(requestMap)
    }

    /**
     * 注销
     */
    fun getUserLogoffResult(requestMap : Map<String, *>) : MutableLiveData<BaseResult>{
        return mineRepository.getUserLogoffResult(requestMap)
    }

    /**
     * 获取客服信息
     */
    fun getCustomerServiceInfoResult() : MutableLiveData<CustomerServiceInfoResult>{
        // Takes no parameters, so whatever this request sends is decided entirely in the
        // repository.
        return mineRepository.getCustomerServiceInfoResult()
    }

    /**
     * 实名认证提交接口
     */
    fun getSubmitRealNameResult(requestMap : Map<String, *>) : MutableLiveData<BaseResult>{
        return mineRepository.getSubmitRealNameResult(requestMap)
    }

    /**
     * 获取实名认证详情结果
     */
    fun getRealNameDetailInfo() : MutableLiveData<RealNameDetailResult>{
        // Takes no arguments, like getCustomerServiceInfoResult; any identifying fields must be
        // supplied by the repository itself.
        return mineRepository.getRealNameDetailInfo()
    }

}
