/*
 * Chains two WebView script calls: the value returned by the first evaluation is kept and, when
 * the direction query returns, handed with the view and activity to a layout callback.
 */
package app.listener;

import android.view.View;
import android.webkit.ValueCallback;

import com.galvator.mbsf.activity.JiziEditNewActivity;

// Passes the first script result on while also querying the layout direction
public final class JiziEditEvaluateCallback implements ValueCallback {

    public final JiziEditNewActivity activity;
    public final View view;

    public JiziEditEvaluateCallback(JiziEditNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onReceiveValue(Object value) {
        JiziEditNewActivity jizi = this.activity;
        View v = this.view;
        String result = (String)value;
        String expr = "$.get_direction()";
        // JiziLayoutCallback is built with the first result, so it gets both values when the
        // second evaluation answers.
        jizi.mWebView.evaluateJavascript(expr, new JiziLayoutCallback(jizi, v, result));
    }
}
