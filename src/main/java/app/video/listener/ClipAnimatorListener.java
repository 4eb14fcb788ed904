package app.video.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * 作用：空实现的动画监听器，按需重写其中的回调
 */
public class ClipAnimatorListener extends AnimatorListenerAdapter {
}
