// Stand-in for the ByteDance GroMore ad SDK (stubs/): the error handed to load/show failures.
package com.bytedance.msdk.api;

public class AdError {

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
