package unnamed;

/** A message for the open web pages (EventBus): its kind, and its id with its content. */
public class WebMessageEvent {
    private final int what;
    private final StringPair data;

    public WebMessageEvent(int what, StringPair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public StringPair getData() {
        return data;
    }
}
