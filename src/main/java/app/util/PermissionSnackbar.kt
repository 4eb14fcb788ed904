/*
 * Shows a snackbar at the top of the screen explaining why a permission is needed, but only while
 * that permission is not granted. The snackbar's own view becomes a transparent container with no
 * padding and no shadow, positioned at the top. A custom layout inflated with the title and tip is
 * added into it, and touches on that layout go to a dismiss listener.
 */
package app.util

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.notch.screen.compat.util.StatusBarUtils

object PermissionSnackbar {

    @JvmStatic
    fun showPermissionSnackbar(activity: Activity, view: View, title: String, tip: String, permission: String) {
        try {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return
            }
            // The text is empty because the inflated layout supplies the content, and the
            // indefinite length keeps the bar up until it is dismissed.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
            val layout = snackbar.view
            layout.elevation = 0f    // no shadow
            layout.setBackgroundColor(Color.TRANSPARENT)
            layout.setPadding(0, 0, 0, 0)

            snackbar.setAnimationMode(1)

            // Assumes the snackbar's view is a SnackbarLayout; any exception thrown in this block
            // is caught below.
            val snackbarLayout = layout as Snackbar.SnackbarLayout
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            // Set margin when fullscreen
            val decorView = activity.window.decorView.rootView
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val statusBarHeight = rect.top
            // A visible frame whose top is 0 leaves no room for the status bar, so the bar is
            // pushed down by the status bar height to stay clear of it.
            if (statusBarHeight == 0) {
                layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity)
            }

            layout.layoutParams = layoutParams

            val inflater = LayoutInflater.from(activity)
            val custom_snack = inflater.inflate(2131493151, null)
            val tvTitle = custom_snack.findViewById<TextView>(2131297219)
            tvTitle.text = title
            val tvContent = custom_snack.findViewById<TextView>(2131297218)
            tvContent.text = tip

            custom_snack.setOnTouchListener(SnackbarDismissListener(snackbar))
            snackbarLayout.addView(custom_snack)

            snackbar.show()
        } catch (e: Exception) {
            "权限申请的使用目的：" + e.message
        }

    }
}
