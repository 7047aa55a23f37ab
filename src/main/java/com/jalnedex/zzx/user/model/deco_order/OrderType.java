/*
 * Integer constants numbered from 1 to 14; no constant uses the value 8.
 */
package com.jalnedex.zzx.user.model.deco_order;

public class OrderType {
    /**
     * These are static but not final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int ITEM_DETAIL_HEADER_STATUS = 1;
    public static int ITEM_STATUS_INFO = 2;
    public static int ITEM_PART_HEADER = 3;
    public static int ITEM_PART_NO_CONTENT = 4;
    public static int ITEM_DECO_TIP = 5;
    public static int ITEM_ERJI_HEADER = 6;
    public static int ITEM_TRUE_PEOPLE = 7;
    public static int ITEM_SHIGONG_PROGRESS= 9;
    public static int ITEM_DESIGNER_PROGRESS = 10;//设计师信息
    public static int ITEM_SUPERVISOR_CHECK = 11;
    public static int ITEM_SUPERVISOR_PEOPLE = 12;
    public static int ITEM_DECO_COMPANY = 13;
    public static int ITEM_DESIGNER_IMG = 14;

}
