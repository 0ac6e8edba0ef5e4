package com.zalvaro.tbk.model.response;

/**
 * 文件描述：淘口令解析. Nothing reads data; only code and message are used.
 */
public class TbkTpwdConvertResp extends BaseResp<Object> {
}
