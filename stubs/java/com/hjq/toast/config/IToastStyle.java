// Stand-in for Toaster's IToastStyle (the stand-in draws every toast as a plain Toast).
package com.hjq.toast.config;

public interface IToastStyle {
}
