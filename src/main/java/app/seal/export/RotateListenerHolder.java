/*
 * Holds one OnRotateListener in a public field that callers may replace.
 */
package app.seal.export;

import com.galvator.mbsf.graphy.photoview.OnRotateListener;

public class RotateListenerHolder {

    public OnRotateListener rotateListener;

    public RotateListenerHolder(OnRotateListener listener) {
        this.rotateListener = listener;
    }
}
