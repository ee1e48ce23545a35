/*
 * Holds the base address for the app's network requests.
 */
package com.bravadex.strategyassist.utils.networkurl

/**
 * APP内网络地址
 */
object AppUrls {
    const val BASE_URL = "https://api.example/"
}
