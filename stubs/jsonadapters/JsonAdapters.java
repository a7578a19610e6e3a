// Stand-in for the JSON library's element adapter: writes with Gson's JsonElement adapter.
package jsonadapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

import json.JsonNode;
import jsonstream.JsonOutput;

public final class JsonAdapters {
    public static final JsonAdapters VALUE = new JsonAdapters();

    public void write(JsonOutput out, JsonNode v) throws IOException {
        new Gson().getAdapter(JsonElement.class).write(out.writer, v.element);
        out.writer.flush();
    }
}
