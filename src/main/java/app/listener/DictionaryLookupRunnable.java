/*
 * Runnable that takes a key from the JiziEditNewActivity edit web client. If
 * JiziEditNewActivity.isChineseKey accepts the key, it opens the dictionary for it through
 * DictionaryActivity.safeStart; otherwise it shows a toast.
 */
package app.listener;

import android.app.Activity;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.DictionaryActivity;
import com.galvator.mbsf.activity.JiziEditNewActivity;

public final class DictionaryLookupRunnable implements Runnable {
    public final JiziEditNewActivity.EditWebViewClient owner;
    public final String key;

    public DictionaryLookupRunnable(JiziEditNewActivity.EditWebViewClient client, String key) {
        this.owner = client;
        this.key = key;
    }

    @Override
    public final void run() {
        boolean isChinese = JiziEditNewActivity.isChineseKey(key);
        // The host activity is reached through the client's this$0 outer reference and serves both
        // branches.
        Activity hostActivity = owner.this$0.activity;
        if (isChinese) {
            DictionaryActivity.safeStart(hostActivity, key);
        } else {
            ToastUtils.show(hostActivity, "\u6240\u9009\u7684\u4e0d\u662f\u6c49\u5b57\uff01");
        }
    }
}
