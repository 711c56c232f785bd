package unnamed;

import java.math.BigDecimal;

/** Hands a position's eCPM, as the revenue tracker gives it, to a task listener. */
public class DecimalCallback implements AdRevenueTracker.DecimalCallback {

    private final String positionId;
    private final AdLoadHandler.LoadListener listener;

    public DecimalCallback(String positionId, AdLoadHandler.LoadListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    @Override
    public void onEcpm(BigDecimal ecpm) {
        if (listener != null) {
            listener.onLoaded(ecpm.toPlainString());
        }
    }
}
