package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：图片广告, data 为 PictBanner[]
 */
public class PictBannerResp extends BaseResp<List<PictBanner>> {
}
