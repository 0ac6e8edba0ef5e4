/*
 * Builds a shareable product poster image and QR code bitmaps. createPoster inflates one of two
 * layouts, fills it, sizes it off screen and hands three picture slots to composePoster.
 * composePoster loads them with Glide, then redraws the view into a bitmap through
 * getScrollViewBitmap, writes it with savePoster and passes it, with the caller's position, to the
 * PosterCallback given to the constructor. Both QR methods encode on an IO thread and deliver on
 * the main thread, one to that callback and one straight into an ImageView.
 */
package com.zalvaro.tbk.uitil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.core.util.storage.StoragePaths;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.SharePosterModel;
import com.zalvaro.tbk.model.entity.ShareVM;
import com.zalvaro.tbk.uitil.glide.GlideLoader;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePosterHelper {




    /**
     * Receives every finished poster and the QR bitmaps from createQrCodeBitmap; it is called
     * without a null check, so it must be non-null before either method runs.
     */
    private PosterCallback callback;

    public SharePosterHelper(PosterCallback callback) {
        this.callback = callback;

    }




    /**
     * position plays no part in building the poster; it is passed through unchanged to
     * onPosterReady so the caller can match the result to its request.
     */
    @SuppressLint("DefaultLocale")
    public void createPoster(SharePosterModel model, final Activity activity, int position) {

        View view;
        // A null or zero coupon amount selects the coupon-less layout, which shows the shop title
        // and the sales volume; otherwise the coupon layout shows the amount and a struck-through
        // original price. Both layouts must contain every view id looked up below, or findViewById
        // returns null and the setText calls throw.
        if (model.getCouponAmount()==null || model.getCouponAmount()==0){
            view = LayoutInflater.from(activity).inflate(R.layout.activity_share_poster_b,null);

            TextView tv_seller = view.findViewById(R.id.tv_seller);
            TextView tv_zkFinalPrice = view.findViewById(R.id.tv_zkFinalPrice);
            tv_zkFinalPrice.setText(model.getShop_title());
            tv_seller.setText(String.format("销量: %d",model.getVolume()));


        }else {
             view = LayoutInflater.from(activity).inflate(R.layout.activity_share_poster,null);
            ((TextView)view.findViewById(R.id.tv_couponAmount)).setText(String.format("￥%s",model.getCouponAmount()));
            ((TextView)view.findViewById(R.id.tv_zkFinalPrice)).setText(SpanBuilder.of("原价:￥"+model.getZkFinalPrice()).setStrikethrough().build());
        }

      // 测量屏幕尺寸
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        // A view inflated with a null parent has no size. It is therefore laid out at screen size,
        // then measured with the exact screen width and a height capped at the screen height, and
        // laid out again at the measured size so that its children have bounds to draw into.
        view.layout(0, 0, width, height);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ((TextView)view.findViewById(R.id.tv_appName)).setText(model.getAppName());
        ((TextView)view.findViewById(R.id.tv_appDes)).setText(model.getAppDes());
        ((TextView)view.findViewById(R.id.tv_invitationCode)).setText(String.format("邀请码:%s",model.getInvitationCode()));
        //设置商品的标题
        TextView titleTextView = view.findViewById(R.id.tv_title);

       // The shop-type icon and the title are set only when userType is non-null. A value of 0
       // picks icon_tb and any other value picks icon_tm. An empty title leaves the text view as
       // it was inflated.
       if (model.getUserType() != null){

                int drawableId;
                //设置类型和图片
                if (0 == model.getUserType()) {
                    drawableId = R.mipmap.icon_tb;
                } else {
                    drawableId = R.mipmap.icon_tm;
                }
            if (!TextUtils.isEmpty(model.getTitle())){
                //设置标题
                SpanBuilder.setTitleWithIcon(activity, titleTextView,model.getTitle(),drawableId);
            }
            }
            ((TextView)view.findViewById(R.id.tv_couponFinalPrice)).setText(SpanBuilder.of("￥"+model.getCouponFinalPrice()).setProportion(1.5f).append("券后价").build());
        ((ImageView)view.findViewById(R.id.iv_picAppIconId)).setImageResource(model.getPicAppIconId());
        ((ImageView)view.findViewById(R.id.iv_qrPic)).setImageBitmap(model.getQrPic());
        final ImageView iv_mainPic = view.findViewById(R.id.iv_mainPic);
        ImageView iv_subPic1 = view.findViewById(R.id.iv_subPic1);
        ImageView iv_subPic2 = view.findViewById(R.id.iv_subPic2);
        // composePoster captures after the third signal. With fewer than three entries no poster
        // would ever be produced, and with more the capture would happen before the rest had
        // loaded.
        final List<ShareVM> vms = new ArrayList<>();

        ShareVM shareVM1 = new ShareVM(1,model.getMainPic(),iv_mainPic);
        ShareVM shareVM2 = new ShareVM(2,model.getSubPic1(),iv_subPic1);
        ShareVM shareVM3 = new ShareVM(3,model.getSubPic2(),iv_subPic2);
        vms.add(shareVM1);
        vms.add(shareVM2);
        vms.add(shareVM3);
        // Returns at once; the poster arrives later through the callback, and only if saving
        // succeeds.
        composePoster(activity,vms,view,position);

    }


        //截长屏
        public static Bitmap getScrollViewBitmap(ScrollView view) {
            // The bitmap height is the sum of the children's laid-out heights, so it covers
            // content taller than the screen. With no children, or only zero-height ones, h is 0
            // and Bitmap.createBitmap throws IllegalArgumentException.
            int h = 0;
            //获取ScrollView实际高度
            for (int i = 0; i < view.getChildCount(); i++) {

                // Each child gets an opaque white background because an RGB_565 bitmap has no
                // alpha channel, so any area a child left transparent would keep the bitmap's
                // initial black.
                h += view.getChildAt(i).getHeight();
                //把子View的背景设为白色
                view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

            }

            //创建对应大小的bitmap
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h,
                    Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return  bitmap;
        }


    /**
     * Loads each image with Glide and counts each once, loaded or failed. On the third, it captures
     * the poster, saves it, and hands it to the callback. No schedulers are set, so the capture
     * runs on whatever thread delivers the third signal.
     */
    private void composePoster(final Activity activity, final List<ShareVM> vms, final View posterView, final int position) {
        Observable.<Integer>create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // All loads are started synchronously inside subscribe, while the signals arrive
                // later from Glide's callbacks in whatever order the loads finish.
                for (int i = 0; i < vms.size(); i++) {
                    final ShareVM shareVM = vms.get(i);
                    String url = shareVM.getUrl();
                    final ImageView imageView = shareVM.getImageView();
                        GlideLoader.with(activity)
                                .asBitmap()
                                .load(url)
                                .override(600,600)
                                .centerCrop()
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // A failed load still counts toward the three signals, so
                                        // the poster is captured with that slot left as inflated
                                        // instead of waiting forever.
                                        emitter.onNext(0);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        imageView.setImageBitmap(resource);
                                        // one load per picture (no thumbnail), so each signals once
                                        emitter.onNext(0);
                                        // Returning false lets Glide also hand the bitmap to the
                                        // target below, which sets it on the same ImageView again.
                                        return false;
                                    }
                                })
                                .into(new BitmapImageViewTarget(imageView) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        // These overrides only call super, so the target behaves
                                        // as a plain BitmapImageViewTarget.
                                        super.setResource(resource);
                                    }
                                    @Override
                                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                        super.onResourceReady(resource, transition);
                                    }
                                });

                    }
            }
        })
                .subscribe(new Observer<Integer>() {
                    private Disposable disposable;
                    // count belongs to this one observer and is never reset, so a single
                    // composePoster call captures at most once.
                    private int count;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext(Integer value) {
                        count ++;
                        Logger.log("onNext: value=="+value);
                        Logger.log("onNext: i ==" + count);
                            // Testing for equality rather than >= means that any signals after the
                            // third do nothing.
                            if (count == 3){

                                        //等加载完毕截长屏
                                        Observable.<Bitmap>create(new ObservableOnSubscribe<Bitmap>() {
                                            @Override
                                            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                                                //拼接海报
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                // Loaded bitmaps can change child sizes, so the view
                                                // is measured and laid out again with the same specs
                                                // as in createPoster before it is drawn.
                                                posterView.measure(
                                                        View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                                                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
                                                );
                                                posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
                                                // This cast requires the root of both poster layouts
                                                // to be a ScrollView; any other root throws
                                                // ClassCastException.
                                                Bitmap bitmap = getScrollViewBitmap((ScrollView) posterView);
                                                boolean b = savePoster(activity, bitmap);
                                                // When saving fails nothing is emitted, so the
                                                // callback is never called for this poster.
                                                if (b) {
                                                    emitter.onNext(bitmap);
                                                }
                                            }
                                        }).subscribe(new Observer<Bitmap>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }
                                            @Override
                                            public void onNext(Bitmap value) {
                                                handleBitmap(value);
                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                            }
                                            @Override
                                            public void onComplete() {

                                            }
                                            public void handleBitmap(Bitmap out) {
                                                // The bitmap that was just written to disk is passed
                                                // on, together with the position given to
                                                // createPoster.
                                                callback.onPosterReady(out, position);
                                            }
                                        });
                        }

                    }
                    @Override
                    public void onError(Throwable e) { }
                    @Override
                    public void onComplete() {
                        Log.d("123","complete");
                    }
                });

    }




    /**
     * Encodes content as a black QR code 150 dp wide on an IO thread and delivers it on the main
     * thread to onPosterReady, so the callback receives a QR bitmap through the same method used
     * for posters.
     */
    @SuppressLint({"StaticFieldLeak","CheckResult"})
    public void createQrCodeBitmap(final Context context, final String content, final int position) {

        Observable.<Bitmap>create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 150), Color.parseColor("#000000"));
                // A null result emits nothing, so the callback is not called for this position.
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                } else {
                    Logger.log("生成带logo的中文二维码失败");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap >() {
                    @Override
                    public void accept(Bitmap o) throws Exception {
                        handleBitmap(o);
                    }
                    public void handleBitmap(Bitmap out) throws Exception {
                        if (out !=null){
                            callback.onPosterReady(out,position);
                        }else {
                            Logger.log("生成带logo的中文二维码失败");
                        }
                    }
                });


    }




    /**
     * Uses the same encoding as createQrCodeBitmap, but the bitmap is set directly into view on
     * the main thread instead of going through the callback.
     */
    @SuppressLint({"StaticFieldLeak","CheckResult"})
    public void showQrCodeInView(final Context context, final String content, final ImageView view, final int position) {

        Observable.<Bitmap>create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 150), Color.parseColor("#000000"));
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                } else {
                    Logger.log("生成带logo的中文二维码失败");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap >() {
                    @Override
                    public void accept(Bitmap o) throws Exception {
                        handleBitmap(o);
                    }
                    public void handleBitmap(Bitmap out) throws Exception {
                        if (out !=null){
                            view.setImageBitmap(out);
                        }else {
                            Logger.log("生成带logo的中文二维码失败");
                        }
                    }
                });


    }



    /**
     * Receives finished bitmaps together with the position the request was made with; QR results
     * arrive on the main thread.
     */
    public interface PosterCallback {
        void onPosterReady(Bitmap posterBitmap, int position);
    }



    /**
     * 得到保存路径
     */
    public static File getPosterFile(Context context) throws IOException {
        // Every call returns the same path built from StoragePaths, so each saved poster replaces
        // the previous file.
        String file = StoragePaths.POSTER_FILE_NAME;
            File second = new File(StoragePaths.POSTER_DIR);
            Logger.log("=======保存路径===="+second.getAbsolutePath());
            // The directory is created when absent so that the FileOutputStream in savePoster can
            // open the file.
            if (!second.exists()) {
                second.mkdirs();
            }
            return new File(second, file);
    }

    //保存图片
    public static boolean savePoster(Context context, Bitmap posterBitmap) {
        boolean b = false;
        try {
            File file = getPosterFile(context);
            // Writes only when external storage is mounted; otherwise it logs and returns false
            // without touching the file.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                final FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                posterBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                Logger.log("bitmap  保存成功");
                // b becomes true only after the write, flush and close all succeed; an IOException
                // at any step leaves it false.
                b = true;
            } else {
                Logger.log("bitmap  不能读取到SD卡");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Copies a view's drawing cache into a new bitmap and afterwards restores the view's caching
     * flag and cache background, returning null when no cache can be built.
     */
    public static Bitmap getViewBitmap2(View mView) {
        mView.clearFocus();
        mView.setPressed(false);
        boolean willNotCache = mView.willNotCacheDrawing();
        // Caching is forced on for this call; the old setting is kept in willNotCache and put back
        // on both return paths.
        mView.setWillNotCacheDrawing(false);

        // Use a white drawing cache background
        // for the duration of this operation
        int color = mView.getDrawingCacheBackgroundColor();
        mView.setDrawingCacheBackgroundColor(Color.WHITE);

        // An existing cache with a non-zero background was drawn in that color, so it is destroyed
        // to make buildDrawingCache redraw it with white.
        if (color != 0) {
            mView.destroyDrawingCache();
        }
        mView.buildDrawingCache();
        Bitmap cacheBitmap = mView.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e("Folder", "failed getViewBitmap(" + mView + ")", new RuntimeException());
            mView.setWillNotCacheDrawing(willNotCache);
            mView.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // The cache is copied first because destroyDrawingCache below releases the bitmap returned
        // by getDrawingCache.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        mView.destroyDrawingCache();
        mView.setWillNotCacheDrawing(willNotCache);
        mView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }



}
