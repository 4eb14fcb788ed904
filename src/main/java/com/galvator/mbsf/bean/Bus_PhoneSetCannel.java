/*
 * Marker event with no fields, where only its type carries meaning.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Bus_PhoneSetCannel extends BaseBean {
}
