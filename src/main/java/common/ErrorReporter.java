package common;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    // A required string field; label names the value in the null-check message.
    public static String stringField(JsonObject obj, String key, String label) {
        // Gson returns null for a missing key, so an absent field throws a NullPointerException
        // here rather than reaching the check.
        String v = obj.get(key).getAsString();
        Intrinsics.checkNotNullExpressionValue(v, label);
        return v;
    }
}
