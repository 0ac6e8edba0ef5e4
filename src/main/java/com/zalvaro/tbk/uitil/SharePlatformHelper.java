/*
 * Maps a numeric share-target code to a SHARE_MEDIA platform and sends the given ShareAction, but
 * only after checking that the app behind that platform is installed.
 */
package com.zalvaro.tbk.uitil;

import android.content.Context;
import android.widget.Toast;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformHelper {


    /**
     * The type codes are 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE and 5 SINA. When the needed app
     * is missing, a toast is shown and the method returns without calling share(). Any other type
     * skips choosing a platform and shares with whatever platform the action already carries.
     */
    public static void shareToPlatform(Context context,int type,ShareAction action){
        switch (type) {
            case 1://微信
                if (AppInstallChecker.isWeixinInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastBuilder.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 2://朋友圈
                if (AppInstallChecker.isWeixinInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastBuilder.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 3://QQ好友
                if (AppInstallChecker.isQQInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastBuilder.makeText(context, "请先安装QQ！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 4://QQ 空间
                if (AppInstallChecker.isQQInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastBuilder.makeText(context, "请先安装QQ！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 5://新浪微博
                if (AppInstallChecker.isWeiboInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastBuilder.makeText(context, "请先安装微博！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;
        }
        // Reached only after a platform was set or when the type matched no case.
        action.share();
    }
}
