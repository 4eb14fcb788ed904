package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.galvator.mbsf.popupview.JiziEditZiTiePopView;

public final class RadioToggleTouchListener implements View.OnTouchListener {
    public final RadioButton radioButton;
    public final JiziEditZiTiePopView popView;

    public RadioToggleTouchListener(RadioButton radioButton, JiziEditZiTiePopView popView) {
        this.radioButton = radioButton;
        this.popView = popView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching an already checked button unchecks the whole group and consumes the event
        boolean checked = radioButton.isChecked();
        // The checked state is read before clearCheck. Returning true for a checked button
        // consumes the touch, so the button's own click handling cannot check it again.
        if (radioButton.isChecked()) {
            popView.fontGroup.clearCheck();
        }
        return checked;
    }
}
