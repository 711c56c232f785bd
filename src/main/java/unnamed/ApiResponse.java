/*
 * Wraps a value that may be absent. Every factory ends in ofNullable or the shared EMPTY instance,
 * and callers read the value through ifPresent, setListener or getDataOrDefault.
 */
package unnamed;

import java.util.Map;

/** A result that may hold a value; hands it to a {@link ResultConsumer} only when there is one. */
public final class ApiResponse<T> {

    /**
     * One shared empty instance serves every type parameter, because it holds no value that could
     * be cast.
     */
    private static final ApiResponse<?> EMPTY = new ApiResponse<>(null);

    private final T data;

    private ApiResponse(T data) {
        this.data = data;
    }

    public static <T> ApiResponse<T> of(T data) {
        // of rejects null up front, while ofNullable and its aliases turn null into the shared
        // empty result.
        if (data == null) {
            throw new NullPointerException();
        }
        return new ApiResponse<>(data);
    }

    public static <T> ApiResponse<T> ofNullable(T data) {
        return data == null ? empty() : new ApiResponse<>(data);
    }

    public static <T> ApiResponse<T> wrap(T data) {
        return ofNullable(data);
    }

    public static <T> ApiResponse<T> success(T data) {
        return ofNullable(data);
    }

    public static <K, V> ApiResponse<Map<K, V>> from(Map<K, V> data) {
        return ofNullable(data);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResponse<T> empty() {
        // The unchecked cast is harmless because EMPTY's data is null and is never read as a T.
        return (ApiResponse<T>) EMPTY;
    }

    public static <T> ApiResponse<T> instance() {
        return empty();
    }

    public static <T> ApiResponse<T> failure() {
        return empty();
    }

    public void ifPresent(ResultConsumer<? super T> consumer) {
        if (data != null) {
            consumer.accept(data);
        }
    }

    public void setListener(ResultConsumer<? super T> consumer) {
        ifPresent(consumer);
    }

    public T getDataOrDefault(T defaultValue) {
        // A null default is allowed, so getDataOrDefault(null) on an empty result returns null.
        return data != null ? data : defaultValue;
    }
}
