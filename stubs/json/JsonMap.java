// Stand-in for the JSON library's object node: hands on to Gson's JsonObject.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonMap extends JsonNode {
    public JsonMap(JsonObject o) {
        super(o);
    }

    public JsonNode get(String key) {
        JsonElement v = element.getAsJsonObject().get(key);
        return v == null ? null : new JsonNode(v);
    }
}
