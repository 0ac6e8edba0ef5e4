package com.zalvaro.tbk.model.response;

/**
 * 文件描述：淘口令生成, data 为 TbkTpwdCreate
 */
public class TbkTpwdCreateResp extends BaseResp<TbkTpwdCreate> {
}
