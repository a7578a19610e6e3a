/*
 * Fetches labels.pb from the stored base url through ConfigApi, parses it as a TextBundle and
 * publishes the label-to-text map as a LabelSet in the labels flow.
 */
package viewmodel;

import app.messages.LabeledText;
import app.messages.TextBundle;

import configapi.ConfigApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import model.LabelSet;

// The labels (a TextBundle at <config url>labels.pb); null until loaded
public class LabelRepository {
    public final String url;
    public final MutableStateFlow<LabelSet> labels = StateFlowKt.MutableStateFlow(null);

    public LabelRepository(String url) {
        this.url = url;
    }

    // Blocking: call it off the main thread.
    public void refresh() throws IOException {
        Map<String, String> texts = new HashMap<>();
        for (LabeledText t : TextBundle.parseFrom(ConfigApi.get(url, "labels.pb")).getTextsList()) {
            // A duplicate label keeps the text of its last entry. A failed fetch or parse throws
            // before setValue, so the flow keeps its previous value.
            texts.put(t.getLabel(), t.getText());
        }
        labels.setValue(new LabelSet(texts));
    }
}
