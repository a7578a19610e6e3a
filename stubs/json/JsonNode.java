// Stand-in for the JSON library's element: hands on to Gson's JsonElement.
package json;

import com.google.gson.JsonElement;

public class JsonNode {
    public final JsonElement element;

    public JsonNode(JsonElement e) {
        this.element = e;
    }

    public JsonMap asObject() {
        return new JsonMap(element.getAsJsonObject());
    }

    public JsonMap asMap() {
        return asObject();
    }

    public String asString() {
        return element.getAsString();
    }

    public int asInt() {
        return element.getAsInt();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
