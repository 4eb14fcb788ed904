/*
 * Click listener that ignores clicks, with one shared INSTANCE that can be set on any view instead
 * of allocating a new listener.
 */
package app.video.listener;

import android.view.View;

/**
 * 作用：空的点击事件监听器，点击时不做任何处理
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }


}
