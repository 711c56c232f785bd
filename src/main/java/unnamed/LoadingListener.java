package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Hears how an ad image's load through the image loader goes. */
public interface LoadingListener extends ImageLoadingListener {
}
