package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An ad image's load listener that hears only completion and failure (on which it may load again). */
public abstract class RetryLoadingListener extends SimpleImageLoadingListener implements LoadingListener {
}
