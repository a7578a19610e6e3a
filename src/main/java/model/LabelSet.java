package model;

import java.util.Map;

// The remote labels: label key to display text
public class LabelSet {
    public final Map<String, String> texts;

    public LabelSet(Map<String, String> texts) {
        this.texts = texts;
    }

    public LabelEntry get(String key, String def) {
        // A key mapped to null also falls back to def.
        String text = texts.get(key);
        return new LabelEntry(text != null ? text : def);
    }
}
