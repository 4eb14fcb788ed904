/*
 * Mutable bag of export settings: two beans, translation, rotation, a type code, text, and text
 * and stroke sizes.
 */
package app.seal.export;

import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;

public class ExportParams {

    public GraphyXkListBean xkBean;
    public GraphyCjListBean mark;
    public float transX;
    public float transY;
    public float rotation;
    public int type;
    public String text;

    /**
     * Field-by-field copy; the two beans and the text are shared by reference with src.
     */
    public static ExportParams copy(ExportParams src) {
        ExportParams p = new ExportParams();
        p.xkBean = src.xkBean;
        p.mark = src.mark;
        p.transX = src.transX;
        p.transY = src.transY;
        p.rotation = src.rotation;
        p.type = src.type;
        p.text = src.text;
        p.textSize = src.textSize;
        p.strokeWidth = src.strokeWidth;
        return p;
    }

    /**
     * 28 and 4 are defaults for new instances; copy overwrites both.
     */
    public int textSize = 28;
    public int strokeWidth = 4;
}
