// Stand-in for AppLovin MAX: the error a load or show reports.
package com.applovin.mediation;

public final class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) { this.code = code; this.message = message; }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
