package unnamed;

/** The same listener as {@link ImageLoadCallback}, under the name the zjtx sign-in dialog uses. */
public abstract class ImageLoadingAdapter extends ImageLoadCallback {
}
