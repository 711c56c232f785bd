package unnamed;

public interface Callback2 {

    void onStart();

    void onFinish();
}
