/*
 * Gives subclasses `reFreshData`, which posts a null event on `RxBusData`.
 */
package com.milelia.www.recorder.service;

import com.milelia.www.recorder.rxBus.RxBusData;

/**
 * 同步基类，同步完成后发送数据刷新事件
 */
public class BaseSync {

    public void reFreshData(){
        RxBusData.getInstance().send(null);
    }
}
