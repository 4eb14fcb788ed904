/*
 * Calls onClickValid only when six clicks land within two seconds, using a sliding window of click
 * times.
 */
package app.widget

import android.os.SystemClock
import android.view.View

import java.util.Arrays

abstract class MultiClickListener : View.OnClickListener {
    private val count = 6 //点击次数
    private val hits = LongArray(count)
    private val duration: Long = 2000 //规定有效时间

    override fun onClick(view: View) {
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        hits[hits.size - 1] = SystemClock.uptimeMillis()
        "--->" + Arrays.toString(hits)
        // hits[0] holds the sixth-latest click, so if it is within 2000 ms of now, all six fit the
        // window.
        if (hits[0] >= SystemClock.uptimeMillis() - duration) {
            //大于或等于此时系统开机的时间
            onClickValid(view)
            for ((i, value) in hits.withIndex()) {
                // Clearing the window means the next trigger needs six fresh clicks.
                hits[i] = 0
            }
        }
    }

    abstract fun onClickValid(view: View)
}
