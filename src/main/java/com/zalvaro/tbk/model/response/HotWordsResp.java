package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：搜索热词, data 为关键词列表 String[]
 */
public class HotWordsResp extends BaseResp<List<String>> {
}
