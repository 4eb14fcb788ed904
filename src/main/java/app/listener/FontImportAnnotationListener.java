/*
 * When the FontImportView reports a drawn annotation, the annotation's bitmap is sent to the
 * activity presenter's glyph_ocr together with the shared no-op upload callback.
 */
package app.listener;

import com.galvator.mbsf.activity.FontImportActivity;
import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.widget.FontImportView;

public final class FontImportAnnotationListener implements FontImportView.OnDrawnAnnotationListener {
    public final FontImportActivity activity;

    @Override
    public final void onAnnotationDrawn(int index, Annotation annotation) {
        activity.presenter.glyph_ocr(annotation.getBitmap(), FileUploadCallback.INSTANCE);
    }

    public FontImportAnnotationListener(FontImportActivity fontImportActivity) {
        activity = fontImportActivity;
    }
}
