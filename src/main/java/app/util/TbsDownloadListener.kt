/*
 * Receives TbsListener callbacks for download finish, install finish and download progress, each
 * with one int argument.
 */
package app.util

import com.tencent.smtt.sdk.TbsListener

class TbsDownloadListener : TbsListener {

    override fun onDownloadFinish(i: Int) {
        "=========load:$i"
    }

    override fun onInstallFinish(i: Int) {
        "=======finish:$i"
    }

    override fun onDownloadProgress(i: Int) {
        "=====progress:$i"
    }

}
