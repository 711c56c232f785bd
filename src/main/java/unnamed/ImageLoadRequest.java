/*
 * Holds everything needed to decode one image: the source URI, cache key, target wrapper, scale
 * types, downloader and decode settings. The constructor reads the scale type, extra data, EXIF
 * flag and BitmapFactory.Options from the options object once, and the getters then return those
 * stored values. The decode options are copied field by field into a new Options instance, so
 * setting a field on decodeOptions leaves the options object's own BitmapFactory.Options
 * unchanged.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 *  Imageload的请求对象
 */
public class ImageLoadRequest {

    private final String uri;
    private final String memoryCacheKey;
    private final com.nostra13.universalimageloader.core.assist.o0oo0oo0 imageAware;
    private final com.nostra13.universalimageloader.core.assist.ImageScaleType scaleType;
    private final com.nostra13.universalimageloader.core.assist.ViewScaleType viewScaleType;
    private final com.nostra13.universalimageloader.core.download.ImageDownloader downloader;
    private final Object extraData;
    private final boolean considerExif;
    /**
     * Request-local decode settings, filled in by the constructor from the options object.
     */
    private final BitmapFactory.Options decodeOptions;

    public ImageLoadRequest(
            String uri,
            String memoryCacheKey,
            String targetSize,
            com.nostra13.universalimageloader.core.assist.o0oo0oo0 imageAware,
            ViewScaleType viewScaleType,
            ImageDownloader downloader,
            com.nostra13.universalimageloader.core.o0oo0oo0 options){

        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.imageAware = imageAware;
        // The scale type, extra data and EXIF flag are read from options once, so they stay fixed
        // for the life of this request.
        this.scaleType = options.oOOoo0oo();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = options.oOO000oO();
        this.considerExif = options.oOoOOO0o();
        // A fresh instance keeps field assignments on this request's options separate from the
        // caller's options object.
        this.decodeOptions = new BitmapFactory.Options();
        BitmapFactory.Options sourceOption = options.oo0o000();
        this.decodeOptions.inDensity = sourceOption.inDensity;
        this.decodeOptions.inDither = sourceOption.inDither;
        this.decodeOptions.inInputShareable = sourceOption.inInputShareable;
        this.decodeOptions.inJustDecodeBounds = sourceOption.inJustDecodeBounds;
        this.decodeOptions.inPreferredConfig = sourceOption.inPreferredConfig;
        this.decodeOptions.inPurgeable = sourceOption.inPurgeable;
        this.decodeOptions.inSampleSize = sourceOption.inSampleSize;
        this.decodeOptions.inScaled = sourceOption.inScaled;
        this.decodeOptions.inScreenDensity = sourceOption.inScreenDensity;
        this.decodeOptions.inTargetDensity = sourceOption.inTargetDensity;
        this.decodeOptions.inTempStorage = sourceOption.inTempStorage;
        this.decodeOptions.inPreferQualityOverSpeed = sourceOption.inPreferQualityOverSpeed;
        // inBitmap and inTempStorage hold references, so the copy shares the same reusable bitmap
        // and scratch buffer with the source options.
        this.decodeOptions.inBitmap = sourceOption.inBitmap;
        this.decodeOptions.inMutable = sourceOption.inMutable;
    }

    public com.nostra13.universalimageloader.core.assist.ImageScaleType getScaleType() {
        return scaleType;
    }

    public com.nostra13.universalimageloader.core.download.ImageDownloader getDownloader() {
        return downloader;
    }

    public Object getExtraData() {
        return extraData;
    }

    public String getUri() {
        return uri;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isConsiderExif() {
        return considerExif;
    }

    public com.nostra13.universalimageloader.core.assist.o0oo0oo0 getImageAware() {
        return imageAware;
    }

    /**
     * Returns the stored instance, not a new copy, so any change a caller makes is seen by later
     * readers of this request.
     */
    public BitmapFactory.Options getDecodeOptions() {
        return decodeOptions;
    }
}
