/*
 * String codes stored in the STATE column of tb_failure_bean and compared as text in queries.
 */
package com.milelia.www.recorder.constant;

/**
 * 这里定一些称重的状态
 */

public class WeightState {

    public static final String STATE_UNLOGIN = "0";
    public static final String STATE_FAILURE = "1";
    public static final String STATE_SUCCESS = "2";

}
