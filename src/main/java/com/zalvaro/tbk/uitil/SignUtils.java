/*
 * Builds request signatures. addSignParams adds a timestamp, a 4-character nonce and a key to the
 * parameter map. generateSign then sorts the entries by key, joins them as key=value pairs
 * separated by &, and returns the uppercase MD5 hex digest. The key takes part in the hash but is
 * removed from the map before it is returned, while the sign is put back in; the map passed in is
 * changed in place.
 */
package com.zalvaro.tbk.uitil;

import android.text.TextUtils;

import com.zalvaro.core.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SignUtils {
    //随机字符串
    public static String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 is the length of str, so every index from 0 to 61 can be drawn.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    //MD5加密
    public static String md5(byte[] value) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(value);
            final byte[] digest = instance.digest();
            StringBuffer sb = new StringBuffer(32);  //32位小写十六进制

            for (int i = 0; i < digest.length; i++) {     //字节数组转换 为 十六进制字符串
                // Masking turns a signed byte such as -1 into 255. Values below 16 get a leading
                // zero so each byte yields exactly two digits: 0x0A becomes "0a" and 0xFF becomes
                // "ff".
                final int b = digest[i] & 0xFF;      //和运算, 取两数的共同的位为1, 其他情况为零

                if (b < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toString(b, 16).toLowerCase());
                //Integer:此类将原始int值包装在对象中。 此类的对象包含一个int类型的字段。

            }
            return sb.toString();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the input bytes are decoded with the platform charset and
        // returned in place of a digest.
        return new String(value);
    }



    //MD5 签名
    public static String generateSign(Map<String, String> params) throws Exception {
        //所有参与传输的Map记录 包括公共参数里的东西
        //如果参数Map中有sign这个键值对 则把它移除
        if(params.containsKey("sign")){
            params.remove("sign");
        }
        StringBuilder stringBuilder = new StringBuilder();

        //对参数进行排序
        List<Map.Entry<String,String>> infoIds =
                new ArrayList<Map.Entry<String, String>>( params.entrySet());
        // String.compareTo orders by UTF-16 code units, so uppercase keys sort before lowercase
        // ones: "Z" comes before "a".
        Collections.sort(infoIds, (o1, o2) -> compareEntries(o1, o2));


        for (Map.Entry<String, String> map : infoIds) {
            String key = map.getKey();
            if (!TextUtils.isEmpty(key)){
                if (!"sign".equals(key)){
                    String value = map.getValue();
                    //将参数及参数名拼接成字符串
                    stringBuilder.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                }
            }
        }

        // Drops the trailing &, so {b=2, a=1} yields "a=1&b=2"; a null value appears as the text
        // "null".
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        //做md5加密并转换成大写
        String sign = md5(stringBuilder.toString().getBytes("UTF-8")).toUpperCase();
        Logger.log("sign:"+sign);
        // key is part of the hashed string above but is removed here, so the caller's map no
        // longer carries it.
        params.remove("key");
        return sign;
    }

    //比较
    private static int compareEntries(Map.Entry entry1, Map.Entry entry2) {

        return ((String) entry1.getKey()).compareTo((String) entry2.getKey());
    }

    public static Map<String,String> addSignParams(Map<String,String> params){
        try {
            String timestamp = DateUtils.currentDate();
            String noncestr = randomString(4);
            params.put("timestamp",timestamp);
            params.put("noncestr",noncestr);
            params.put("key","YOUR_SIGN_KEY");

            String paramsSign = generateSign(params);
            params.put("sign",paramsSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("map == " + params);
        return params;
    }
}
