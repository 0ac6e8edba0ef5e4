package com.zalvaro.tbk.model.response;

/**
 * 文件描述：物料返回, data 为 MaterialRecords {isDefault, record[Material]}; isDefault "true" = last page
 */
public class MaterialResp extends BaseResp<MaterialRecords> {
}
