package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：子分类, data 为 ItemCat[]
 */
public class ItemChildCatResp extends BaseResp<List<ItemCat>> {
}
