/*
 * Shows a native ad in a container and then sets the container's height to fit the content. If the
 * ad has its own view, render attaches that view and resizes through a global layout listener
 * chosen by videoMode. Otherwise it puts the ad's first image into a generated, optionally rounded
 * ImageView. The image is loaded by startLoadImg, and a failed load is retried once through
 * checkAndRetry. The finished bitmap goes to tryAndShow(Bitmap) on the container's UI thread.
 * Image style, retry count, image URL and the layout-wait flags belong to the instance and are
 * shared by these steps.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorMessageBuilder;
import unnamed.LoadingListener;
import unnamed.RetryLoadingListener;

public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Lets checkAndRetry reload once after the first failure. render never resets the counter, so
     * the limit applies to the whole renderer instance, not to each ad.
     */
    public static final int MAX_RETRY_TIMES = 1;
    /**
     * The resize code only tests for HORIZONTAL, so UNSPECIFY and VERTICAL behave the same way.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0; // 未指定
        int HORIZONTAL = 1; // 横版
        int VERTICAL = 2; // 竖版
    }

    /**
     * Chooses how render resizes an ad's own view; any other value adds the view without resizing
     * it.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL; // 默认横版
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Parent of the rendered view and the view whose height gets changed; render does nothing when
     * it is null.
     */
    protected ViewGroup bannerContainer;

    private boolean mUseCircleImageView;

    /**
     * Corner settings read by generateImageView; a custom corner of -1, or any value of 0 or less,
     * means no custom rounding.
     */
    private boolean mIsPartCorner;
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;
    private int mLeftBottomCorner;

    private int mCurrentRetryTimes;

    /**
     * Together these make the bitmap path wait at most once for layout while the container has no
     * width yet. The flag stops a second listener from being added, and the counter lets only the
     * first callback run tryAndShow again.
     */
    private boolean mHasCallPreDraw = false;
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);
    /**
     * First image URL of the last rendered ad, kept so that a retry reloads the same image.
     */
    private String mImgUrl;

    /**
     * Called when a load fails. With MAX_RETRY_TIMES at 1, the first failure raises the count to 1
     * and reloads with the same listener; the second raises it to 2 and stops.
     */
    private void checkAndRetry(RetryLoadingListener listener) {
        mCurrentRetryTimes++;

        StringDecoder.decode("");

        if (mCurrentRetryTimes <= MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            startLoadImg(listener);
        } else {
            StringDecoder.decode("");
        }
    }
    /**
     * Does nothing for a null or empty URL, so no listener callback fires; otherwise the loader
     * reports back through the listener's completion or failure method.
     */
    private void startLoadImg(LoadingListener listener) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl,
                    ImageOptionUtils.getDefaultOption(), listener);
        }
    }

    // 生成View
    protected ImageView generateImageView() {
        // Takes the first matching shape: a circle wins over a positive custom corner, which wins
        // over per-corner radii, and otherwise a plain ImageView is used. Every result gets
        // center-crop.
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if(mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner,
                    mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        }else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Plain, non-circular image with no custom corner (-1).
     */
    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView) {
        this(container, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup container, int CusRoundCorner) {
        this(container, false, CusRoundCorner);
    }

    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView,
                                int CusRoundCorner) {
        this.bannerContainer = container;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = CusRoundCorner;

        // Per-corner mode stays off unless the five-argument constructor is used.
        this.mCurrentRetryTimes = 0;
    }

    /**
     * Turns on per-corner rounding. generateImageView passes these values to setPartCorner in the
     * order left-top, left-bottom, right-top, right-bottom.
     */
    public AdvancedBannerRender(ViewGroup container, int leftTopCorner,
                                int rightTopCorner, int rightBottomCorner,int leftBottomCorner) {
        this.bannerContainer = container;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // Returns quietly when either the container or the ad is missing.
        if (bannerContainer == null || ad == null) {
            return;
        }


        View adView = ad.getAdvancedView();
        if (adView == null) {
            List<String> url = ad.getImageUrlList();
            // With no advanced view and no image URLs, the container is left unchanged.
            if (url != null && url.size() != 0) {
                // 生成图片
                ImageView img = generateImageView();
                // Stored on the instance so that checkAndRetry can reload it.
                mImgUrl = url.get(0);

                StringDecoder.decode("");
                // 设置图片
                startLoadImg(new RetryLoadingListener() {
                    private void showBitmap(Bitmap loadedBitmap, ImageView destImageView) {
                        tryAndShow(loadedBitmap, destImageView);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Posted to the container so that the resize and setImageBitmap run on its
                        // UI thread.
                        bannerContainer.post(() -> showBitmap(loadedBitmap, img));
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // 重试一次
                        checkAndRetry(this);
                    }
                });

                // Added at once with MATCH_PARENT (-1) for width and height, before any bitmap
                // arrives, so it stays empty until loading completes.
                bannerContainer.addView(img, -1, -1);
            }
        } else {
            // Detaches the view from any earlier parent, because addView rejects a view that
            // already has one.
            ViewUtils.removeParent(adView);
            bannerContainer.addView(adView, -1, -1);

            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(adView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(adView);
            }
        }
    }

    /**
     * 设置图片样式
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        // Read inside the resize callbacks, so it must be set before they run.
        this.mImageStyle = imageStyle;
    }

    /**
     * Takes effect on the next render of an ad that has its own view.
     */
    public void setVideoMode(@VideoMode int mode){
        this.videoMode = mode;
    }

    /**
     * 动态调整view的大小
     */
    protected void tryAndShow(View adView) {
        // Waits for a layout pass in which the ad view has a nonzero size, then removes itself and
        // sets the container height from the container width and a ratio.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adView.getWidth() == 0 || adView.getHeight() == 0) {
                    return;
                }
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int w = adView.getWidth();
                int h = adView.getHeight();

                double ratio = 1.0 * w / h;

                boolean isHorizontalStyle = (mImageStyle == ImageStyle.HORIZONTAL);
                // The view's own ratio is kept when its shape matches the style; otherwise the
                // ratio is forced. For example, a 1080x1920 view under HORIZONTAL gets 16:9, so a
                // 1080-wide container becomes 607 high (1080 / 1.778, truncated). Square views
                // count as tall.
                if (h < w) {
                    if (!isHorizontalStyle) {
                        // 强制为9:16
                        ratio = 9 / 16f;
                    }
                } else {
                    if (isHorizontalStyle) {
                        // 强制为16:9
                        ratio = 16 / 9f;
                    }
                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                int destHeight = (int) (containerWidth / ratio);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Height is reassigned and a relayout requested only when the value actually
                // changes.
                if (destHeight != containerHeight) {
                    ErrorMessageBuilder.logResize("", "", "");
                    ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
                    // 重新调整高度
                    params.height = destHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * 动态调整view的大小
     */
    protected void tryAndShow1(View adView) {
        // Unlike tryAndShow, this listener is removed only after it applies a change. If the sizes
        // already match, it stays registered and checks again on every layout.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View target = adView;

                // 被包裹一层时取内部的view
                if (target instanceof MediaViewLayout) {
                    target = ((MediaViewLayout) target).getMediaViewLayout();
                }

                int w = target.getWidth();
                int h = target.getHeight();

                if (w == 0 || h == 0) {
                    return;
                }

                double ratio = 1.0 * w / h;
                double destRatio;

                boolean autoBg;

                // Example with a 1080-wide container: a 1280x720 video keeps its ratio, giving
                // height 607 and width 1079. A 720x1280 video uses 16:9 for height 607 and its own
                // ratio for width 341, and the rest of the space shows the background set below.
                if (h < w) {
                    // 横版
                    destRatio = ratio;
                    autoBg = false;
                } else {
                    // 竖版或方形，按16:9
                    destRatio = 16 / 9f;
                    autoBg = true;
                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();

                int destHeight = (int) (containerWidth / destRatio);
                int destWidth = (int) (destHeight * ratio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (destHeight != containerHeight || destWidth != containerWidth) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Sizes the inner target rather than the container; a computed width of 0
                    // leaves the width as it was.
                    target.getLayoutParams().height = destHeight;
                    if (destWidth != 0)
                        target.getLayoutParams().width = destWidth;

                    if (autoBg) {
                        // Applies only to tall or square media, painting the outer ad view with a
                        // color parsed from a decoded string.
                        adView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }

                    bannerContainer.requestLayout();

                    // 只执行一次
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 加载图片后显示
     */
    protected void tryAndShow(Bitmap loadedBitmap, ImageView destImageView) {
        StringDecoder.decode("");

        // Sets the container height from the bitmap's ratio, or waits once for layout while the
        // container width is still 0. The bitmap is placed in the view on both paths.
        int w = loadedBitmap.getWidth();
        int h = loadedBitmap.getHeight();
        int containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) {
            // A renderer only ever adds one such listener; later calls that find zero width just
            // set the bitmap.
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                destImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        destImageView.removeOnLayoutChangeListener(this);
                        // getAndIncrement returns 0 only on the first callback, so the method runs
                        // again only once.
                        if(mPreDrawTimes.getAndIncrement() == 0){
                            tryAndShow(loadedBitmap, destImageView);
                        }
                    }
                });
            }
        } else {
            // Default height from the 16:9 base ratio; a width of 1080 gives 607.
            int defaultHeight = (int) (containerWidth / DEFAULT_RATIO);
            double ratio = 1.0 * w / h;
            int destHeight;
            // 横版样式下的竖图保持默认高度
            if (mImageStyle == ImageStyle.HORIZONTAL && ratio <= 0.8) {
                StringDecoder.decode("");
                destHeight = defaultHeight;
            } else {
                destHeight = (int) (containerWidth / ratio);
                destImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }

            ErrorMessageBuilder.logImageResize("", "", "",
                    "");
            // Height is written on both paths, but a relayout is requested only when it differs
            // from the default height.
            ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
            params.height = destHeight;
            if (defaultHeight != destHeight) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        }

        destImageView.setImageBitmap(loadedBitmap);
    }
}
