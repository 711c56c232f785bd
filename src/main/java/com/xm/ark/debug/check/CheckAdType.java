package com.xm.ark.debug.check;

/**
 * The ad network SDKs whose version the ad SDK checks: each names the SDK's version class, the least version
 * code it needs, the network's name and that version's name. The list of networks and their versions is not in
 * this code, so none is checked.
 */
enum CheckAdType {
    ;

    private final String fileName;
    private final int minVersionCode;
    private final String name;
    private final String version;

    CheckAdType(String fileName, int minVersionCode, String name, String version) {
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.name = name;
        this.version = version;
    }

    String getFileName() {
        return fileName;
    }

    int getMinVersionCode() {
        return minVersionCode;
    }

    String getName() {
        return name;
    }

    String getVersion() {
        return version;
    }
}
