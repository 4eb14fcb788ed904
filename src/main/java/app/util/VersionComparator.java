/*
 * Orders dotted numeric version strings by comparing their fields as integers, so "1.10" ranks
 * above "1.9" where a plain string compare would not.
 */
package app.util;

import android.text.TextUtils;

public class VersionComparator {
    /**
     * 说明：
     * 版本号为点分十进制的字符串，如"A.B.C"；
     * case1：与比较参数相同，return 0；
     * case2：分解为字符串数组，依次比较共有的字段，出现不同字段，return 相应的大于小于结果；
     * case3：共有字段相同，依次判断余下的数字，如果余下均为0，则为相同版本，有一个非0，则该版本更高；
     * 参数为空或含非数字字段时，return 0；
     * @param version1 第一个版本号
     * @param version2 第二个版本号
     * @return 负整数，则version1小于version2；正整数，则version1大于version2；0，则相等
     */
    public static int compareVersion(String version1, String version2) {
        int result = 0;
        if (!TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
            try {
                // Equal strings return 0 before any parsing, so even non-numeric equal versions
                // count as equal.
                if (version1.equals(version2)) result = 0;
                else {
                    //赋值
                    String[] versArr1 = version1.split("\\.");
                    String[] versArr2 = version2.split("\\.");
                    //依次比较共有的版本字段
                    int minLen = Math.min(versArr1.length, versArr2.length);//比较的参数长度
                    int diff = 0;
                    // The loop below stops at the first field that differs, leaving that
                    // difference in diff; e.g. "1.2.10" against "1.2.9" stops at 10 - 9 = 1,
                    // giving 1.
                    int index = 0;
                    while (index < minLen && (diff = Integer.parseInt(versArr1[index]) - Integer.parseInt(versArr2[index])) == 0) index++;
                    //依次比较存在不定数量的数字
                    if (diff == 0) {
                        for (int i = index; i < versArr1.length; i++) {
                            if (Integer.parseInt(versArr1[i]) > 0) return 1;
                        }
                        for (int i = index; i < versArr2.length; i++) {
                            if (Integer.parseInt(versArr2[i]) > 0) return -1;
                        }
                        return 0;
                    } else result = diff > 0 ? 1 : -1;
                }
            } catch (Exception e) {
                result = 0;
            }
        }
        return result;
    }
}
