/*
 * Downloads config.json relative to the configured base url through one OkHttp client shared by
 * every instance, and turns each element of its top-level JSON array into a ConfigJson with
 * AppConfigFactory. fetch blocks because get uses execute. It throws IOException on a non-2xx
 * status or a missing body, while Gson throws if the body is not a JSON array.
 */
package configapi;

import app.config.AppConfigFactory;
import app.config.ConfigJson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Fetches the remote config (a JSON array of name/value entries) from the config server
public class ConfigApi {
    private static final OkHttpClient client = new OkHttpClient();

    public final String url;

    public ConfigApi(String url) {
        this.url = url;
    }

    // GET of a file under the base url; a status other than 2xx is an IOException.
    public static byte[] get(String base, String file) throws IOException {
        // resolve follows URL reference rules: a base path of /a/b resolves config.json to
        // /a/config.json, while /a/b/ gives /a/b/config.json.
        HttpUrl target = HttpUrl.get(base).resolve(file);
        // Try-with-resources closes the response on both the success and the error path.
        try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("GET " + target + ": HTTP " + response.code());
            }
            return body.bytes();
        }
    }

    public List<ConfigJson> fetch() throws IOException {
        String text = new String(get(url, "config.json"), StandardCharsets.UTF_8);
        AppConfigFactory factory = new AppConfigFactory(null);
        List<ConfigJson> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            list.add(factory.parseAppConfigJson(e));
        }
        return list;
    }
}
