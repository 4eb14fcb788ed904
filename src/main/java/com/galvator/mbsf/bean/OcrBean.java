package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * Orders by accuracy. The float values are compared directly, so 0.9 against 0.2 orders the two
 * by their accuracy.
 */
public class OcrBean extends BaseBean implements Comparable<OcrBean> {

    /**
     * 汉字
     */
    public String zi;

    /**
     * 汉字读音
     */
    public String pinyin;

    /**
     * 识别准确度
     */
    public float accuracy;

    @Override
    public int compareTo(OcrBean o) {
        return Float.compare(this.accuracy, o.accuracy);
    }
}
