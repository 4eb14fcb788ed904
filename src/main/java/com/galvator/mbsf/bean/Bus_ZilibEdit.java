package com.galvator.mbsf.bean;

/**
 * 字库编辑更新
 */
public class Bus_ZilibEdit {
}
