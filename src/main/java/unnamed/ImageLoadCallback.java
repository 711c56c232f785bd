package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** A dialog's image-load listener: the dialog overrides only what it does with the loaded image. */
public abstract class ImageLoadCallback extends SimpleImageLoadingListener {
}
