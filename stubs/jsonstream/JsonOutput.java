// Stand-in for the JSON library's output stream: holds a Gson JsonWriter.
package jsonstream;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(Writer w) {
        this.writer = new JsonWriter(w);
    }
}
