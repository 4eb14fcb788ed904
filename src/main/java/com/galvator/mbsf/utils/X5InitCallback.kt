/*
 * Handles the X5 core's init result: success sets FeatureFlags.enabled; failure builds a
 * RetryManager whose callback, posted as a RetryTask on its mainHandler after 5000 ms, resets
 * QbSdk, applies loader settings and starts a fresh core download.
 */
package com.galvator.mbsf.utils

import app.util.FeatureFlags
import app.worker.RetryTask
import com.galvator.mbsf.MainApplication
import com.galvator.mbsf.common.RetryManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader

class X5InitCallback : QbSdk.PreInitCallback {

    override fun onCoreInitFinished() {
    }

    override fun onViewInitFinished(success: Boolean) {
        "X5加载内核是否成功:$success"
        if (success) {
            FeatureFlags.enabled = true
            return
        }
        // The core failed to load: schedule a retry that downloads the X5 core again
        RetryManager(object : RetryManager.RetryCallback {
            override fun doSomething() {
                // Checked again when the task runs, so no download starts if the core became
                // enabled in the meantime or a download is already running.
                if (!FeatureFlags.enabled && !TbsDownloader.isDownloading()) {
                    QbSdk.reset(MainApplication.context)
                    val map = HashMap<String, Any>()
                    map["use_speedy_classloader"] = true
                    map["use_dexloader_service"] = true
                    QbSdk.initTbsSettings(map)
                    QbSdk.setDownloadWithoutWifi(true)
                    QbSdk.setCoreMinVersion(45912)
                    // Download is allowed without Wi-Fi and needs at least the core version set
                    // just above.
                    TbsDownloader.startDownload(MainApplication.context)
                }
            }

            override fun onFailure(errorMessage: String) {
                "RetryManager:$errorMessage"
            }
        }).apply {
            retryCount = 0
            mainHandler.postDelayed(RetryTask(this), 5000L)
        }
    }
}
