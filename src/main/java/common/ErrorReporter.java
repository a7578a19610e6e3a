package common;

import json.JsonMap;

import runtime.Checks;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    // A required string field; label names the value in the null-check message.
    public static String stringField(JsonMap obj, String key, String label) {
        String v = obj.get(key).asString();
        Checks.checkValue(label, v);
        return v;
    }
}
