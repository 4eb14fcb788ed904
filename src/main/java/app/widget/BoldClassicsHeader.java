/*
 * Subclasses the classic pull-to-refresh header so that both its title text and its last-update
 * text are bold and use the black color resource, applied once when it is constructed.
 */
package app.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.galvator.mbsf.R;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class BoldClassicsHeader extends ClassicsHeader {

    public BoldClassicsHeader(Context context) {
        super(context, null);
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleText.setTextColor(context.getResources().getColor(R.color.black));

        mLastUpdateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLastUpdateText.setTextColor(context.getResources().getColor(R.color.black));
    }
}
