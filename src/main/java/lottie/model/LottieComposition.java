/*
 * Holds a parsed animation: layers indexed by id, precomposition layers by key, image assets,
 * fonts, characters, markers, bounds, and the frame range with its rate. Duration in frames is
 * endFrame minus startFrame; in milliseconds it is that count divided by frameRate, times 1000.
 * Warnings are both logged and kept in a set, so a repeated warning is stored once.
 */
package lottie.model;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public Map<String, Font> fonts;
    public SparseArrayCompat<FontCharacter> characters;
    public List<Marker> markers;
    public LongSparseArray<Layer> layerMap;
    public Map<String, List<Layer>> precomps;
    public Map<String, LottieImageAsset> images;
    public List<Layer> layers;
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean performanceTrackingEnabled;
    public final HashSet<String> warnings = new HashSet<>();
    public int dependencyCount = 0;

    public void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    /**
     * Returns the first marker whose name matches ignoring case, also matching a name like
     * "Intro\r" against "intro". Returns null when none match.
     */
    public Marker findMarker(String markerName) {
        markers.size();
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            // A marker name may end with a trailing carriage return
            if (marker.name.equalsIgnoreCase(markerName) ||
                    (marker.name.endsWith("\r") && marker.name.substring(0, marker.name.length() - 1).equalsIgnoreCase(markerName))) {
                return marker;
            }
        }
        return null;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LottieComposition:\n");
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

    public Layer getLayer(long id) {
        // Returns null for an id with no layer rather than throwing.
        return layerMap.get(id, null);
    }

    public float getDuration() {
        // The millisecond value is truncated to a whole number; for example, 10 frames at 30 fps
        // gives 333.33, returned as 333.0.
        return (long) ((getDurationFrames() / frameRate) * 1000);
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }


}
