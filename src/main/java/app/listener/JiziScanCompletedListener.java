/*
 * One shared media scan listener that receives the scanned path and content URI and takes no
 * action on either.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class JiziScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final JiziScanCompletedListener instance = new JiziScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
