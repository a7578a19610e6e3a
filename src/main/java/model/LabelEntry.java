package model;

// One label text
public class LabelEntry {
    public final String text;

    /**
     * Non-null whenever it comes from LabelSet.get with a non-null default.
     */
    public LabelEntry(String text) {
        this.text = text;
    }
}
