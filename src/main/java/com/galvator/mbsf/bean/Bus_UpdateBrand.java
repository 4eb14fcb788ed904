/*
 * Event carrying one brand ID. Unlike most events here, it does not extend BaseBean.
 */
package com.galvator.mbsf.bean;

public class Bus_UpdateBrand {
    private String brandID;

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }
}
