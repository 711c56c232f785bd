package unnamed;

/** Receives one result (a value, a view, an {@link ApiResponse}). */
public interface ResultConsumer<T> {
    void accept(T value);
}
