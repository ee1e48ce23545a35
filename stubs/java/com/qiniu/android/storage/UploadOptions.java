// Stand-in for Qiniu's UploadOptions (callers pass null).
package com.qiniu.android.storage;

public class UploadOptions {
}
