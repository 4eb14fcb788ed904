/*
 * Subclasses the classic refresh footer so that its title text is bold and uses the black color
 * resource, applied once when it is constructed.
 */
package app.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.galvator.mbsf.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class BoldClassicsFooter extends ClassicsFooter {

    public BoldClassicsFooter(Context context) {
        super(context, null);
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleText.setTextColor(context.getResources().getColor(R.color.black));
    }
}
