package com.zalvaro.tbk.model.response;

/**
 * 文件描述：淘口令解析, data 为口令所指商品的 Material
 */
public class TbkTpwdConvertResp extends BaseResp<Material> {
}
