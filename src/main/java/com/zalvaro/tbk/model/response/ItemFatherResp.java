package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：父分类, data 为 ItemFatherCat[] {itemCat, hots[ItemCat]}
 */
public class ItemFatherResp extends BaseResp<List<ItemFatherCat>> {
}
