package com.galvator.mbsf.base;

import java.io.Serializable;

/**
 * 所有实体类的基类。Beans travel in Intents as Serializable.
 */
public class BaseBean implements Serializable {

    public BaseBean() {
    }

    /**
     * Gson 把 Map 里的数字读成 Double，也可能是 String 或 null；取不到时返回 0。
     */
    public static int convertInt(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof String) {
            try {
                return (int) Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
