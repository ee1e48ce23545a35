// Stand-in for the YF ad SDK's YFAdError (opaque to the app).
package com.yfanads.android.model;

public class YFAdError {
}
