/*
 * Callback through which the launch-page privacy dialog reports that the user chose to exit.
 */
package com.bravadex.strategyassist.ui.splash.dialog;

/**
 * description: 启动页-隐私弹窗退出回调
 */
public interface PrivacyDialogCallBack {


    void onClickExit();
}
