/*
 * Turns a base64 image string received through a ValueCallback into a non-cancelable dialog that
 * shows the picture. The string is decoded to bytes, and Glide loads them as a bitmap into a
 * GlideDialogImageTarget that gets the dialog and its ImageView. Two buttons in the inflated
 * layout get a dismiss listener and a save listener, both sharing that same dialog.
 */
package app.listener;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvator.mbsf.R;

import com.bumptech.glide.Glide;
import com.galvator.mbsf.activity.MyWebActivity;
import com.tencent.smtt.sdk.ValueCallback;

public final class Base64ImageCallback implements ValueCallback {
    public final MyWebActivity activity;

    public Base64ImageCallback(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String data = (String) obj;
        // An empty or null value is ignored and no dialog is built.
        if (!TextUtils.isEmpty(data)) {
            // With a data URL such as data:image/png;base64,AAAA the split leaves AAAA at index 1;
            // a bare string is wrapped as {"", data}, so index 1 is the whole input.
            try {
                // Strip an optional data-URL prefix before decoding
                byte[] bytes = Base64.decode((data.contains("base64,") ? data.split("base64,") : new String[]{"", data})[1]
                        .getBytes(), 2);
                View view = LayoutInflater.from(activity.activity).inflate(2131493001, null);
                ImageView imageView = view.findViewById(R.id.image);
                AlertDialog dialog = new AlertDialog.Builder(activity.activity).setView(view).create();
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                Glide.with(activity.activity).asBitmap().load(bytes).into(new GlideDialogImageTarget(activity, dialog, imageView));
                view.findViewById(2131296389).setOnClickListener(new DialogDismissClickListener(dialog));
                view.findViewById(2131296387).setOnClickListener(new SaveImageClickListener(activity, dialog, imageView));
            } catch (Throwable e) {
                // Any throwable from decoding, inflation or dialog setup ends the callback here
                // without being rethrown, and the remaining listener wiring is skipped.
                e.getMessage();
            }
        }
    }
}
