package com.zalvaro.tbk.model.response;

/**
 * 文件描述：储值设置, data 为一个 VipSetts
 */
public class VipSettsResp extends BaseResp<VipSetts> {
}
