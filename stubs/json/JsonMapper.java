// Stand-in for the JSON library's mapper: parses with Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class JsonMapper {
    public Object parse(Class<?> cls, String json) {
        if (cls == JsonMap.class) {
            return new JsonMap(JsonParser.parseString(json).getAsJsonObject());
        }
        return new Gson().fromJson(json, cls);
    }
}
