/*
 * Four callbacks carrying designer order stages as plain strings. The need-info call adds a
 * MyRequestInfo, and the delivery call adds an int state.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.MyRequestInfo;

public interface IDesignerStateListener {
    void updateAppointmentInfo(String time, String designerName, String money);

    void updateDesignNeedInfo(MyRequestInfo myRequestInfo, String time, String addr);//时间 地址 需求信息

    void updateDesignDeliveryInfo(String time, String designerName, String money, String name, String tel, int state);

    void updatePaySignInfo(String money, String tel, String time);
}
