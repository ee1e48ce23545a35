// Stand-in for Umeng share's SHARE_MEDIA platform enum.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE
}
