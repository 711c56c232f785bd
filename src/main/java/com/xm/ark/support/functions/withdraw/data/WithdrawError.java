/*
 * Carries a failed withdrawal's outcome as a numeric code, a message, or both, and offers getters
 * only, so values are fixed once constructed.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {
    /**
     * Built with only a code, the message stays null; built with only a message, the code stays 0.
     */
    public WithdrawError(int code) {
        this.code = code;
    }

    public WithdrawError(String message) {
        this.message = message;
    }

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    private int code;
    private String message;

    public int getCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    public String getMessage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }
}
