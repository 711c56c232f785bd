/*
 * Business-level module exception that keeps a numeric code and a message as separate fields and
 * also joins both into the inherited exception message.
 */
package com.zx.module.exception;

import com.quavafen.callshow.StringDecoder;

public class ZXBizException extends ZXModuleException {

    private final int code;
    private final String bizMessage;

    public ZXBizException(int code, String bizMessage) {
        // The code comes before the message in the joined text, so the inherited message carries
        // both values.
        super(StringDecoder.decode("") + code + StringDecoder.decode("") + bizMessage);
        this.code = code;
        this.bizMessage = bizMessage;
    }

    public String getBizMessage() {
        return bizMessage;
    }

    public int getCode() {
        return code;
    }
}
