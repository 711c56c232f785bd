/*
 * Supplies the database name and schema version 2 to the DatabaseManager base class.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

public class ConstantTask extends DatabaseManager {
    @Override
    public String getDbName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
