package com.zalvaro.tbk.model.response;

/**
 * 文件描述：储值标记, data 为 VipMarks {price, invateUnit, invateNum}
 */
public class VipMarksResp extends BaseResp<VipMarks> {
}
