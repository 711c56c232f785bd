/*
 * Callbacks for a bid's price, win, loss and show events, passed as token strings.
 */
package unnamed;

public interface BiddingCallback {
    void onBidPrice(String bidResponseToken, double bidPriceValue);
    void onWin(String biddingResponseToken);
    void onLoss(String winPrice);
    void onShow(String showTime);
}
