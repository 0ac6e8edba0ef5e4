package com.zalvaro.tbk.model.response;

/**
 * 文件描述：海报, data 为 PosterMap {share_url, share_imgs[PictBanner]}
 */
public class PosterMapResp extends BaseResp<PosterMap> {
}
