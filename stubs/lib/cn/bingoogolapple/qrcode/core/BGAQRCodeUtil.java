/*
 * Stand-in for BGA QRCode's cn.bingoogolapple.qrcode.core.BGAQRCodeUtil (no registry serves the
 * library): unit conversion used when sizing QR codes.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
