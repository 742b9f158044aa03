package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's error: a code and a message.
 */
public class CSJAdError {

    final int code;

    final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
