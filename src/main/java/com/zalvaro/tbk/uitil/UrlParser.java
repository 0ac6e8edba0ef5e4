package com.zalvaro.tbk.uitil;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    public static class ParsedUrl {
        public String scheme = "";
        public String path = "";
        /**
         * Null unless the input contains '?' followed by text.
         */
        public Map<String, String> params;
    }

    /**
     * 解析url
     * 
     *   scheme://path?k1=v1&k2=v2[3..]
     */
    public static ParsedUrl parse(String origin) {
        ParsedUrl pUrl = new ParsedUrl();

        if ( null == origin) {
            return pUrl;
        }

        String urlStr = origin.trim();

        if (urlStr.equals("")) {
            return pUrl;
        }

        // Everything before the first ':', or the whole trimmed string if there is no ':'.
        String[] schemeAndPath = urlStr.split(":");
        pUrl.scheme = schemeAndPath[0];

        String[] pathAndParamStr = urlStr.split("\\?");
        // The path keeps the scheme. For s:p?a=1&b, the scheme is s, the path is s:p and params
        // holds only a=1.
        pUrl.path = pathAndParamStr[0];

        if (pathAndParamStr.length == 1) {
            return pUrl;
        }

        String[] paramArray = pathAndParamStr[1].split("&");

        pUrl.params = new HashMap<String, String>();
        for (String str : paramArray) {
            String[] keyAndValue = str.split("=");
            // if param.size is not 2, value is meaningless
            if (keyAndValue.length == 2) {
                // Items such as "b", "k=" or "a=b=c" do not split into exactly two parts, so they
                // are skipped. A repeated key keeps its last value.
                pUrl.params.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return pUrl;
    }

}
