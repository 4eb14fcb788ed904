package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * Orders by accuracy. The float difference is truncated to int, so 0.9 against 0.2 gives 0 and the
 * two compare equal.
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
        return (int) (this.accuracy - o.accuracy);
    }
}
