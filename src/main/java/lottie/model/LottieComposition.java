package lottie.model;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public Map<String, b.b.a.v.c> characters;
    public l.f.i<b.b.a.v.d> intLayerMap;
    public List<b.b.a.v.h> markers;
    public l.f.e<b.b.a.v.l.e> layerMap;
    public Map<String, List<b.b.a.v.l.e>> precomps;
    public Map<String, b.b.a.g> images;
    public List<b.b.a.v.l.e> layers;
    public final b.b.a.o_2 performanceTracker = new b.b.a.o_2();
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean performanceTrackingEnabled;
    public final HashSet<String> warnings = new HashSet<>();
    public int dependencyCount = 0;

    /**
     * A repeated warning is still passed on each time but stored only once in the set.
     */
    public void addWarning(String warning) {
        b.b.a.y.c.b(warning);
        warnings.add(warning);
    }

    /**
     * Matching ignores case; returns null when no marker matches.
     */
    public b.b.a.v.h findMarker(String markerName) {
        markers.size();
        for (int i = 0; i < markers.size(); i++) {
            b.b.a.v.h marker = markers.get(i);
            // A marker name may end with a trailing carriage return
            if (marker.a.equalsIgnoreCase(markerName) ||
                    (marker.a.endsWith("\r") && marker.a.substring(0, marker.a.length() - 1).equalsIgnoreCase(markerName))) {
                return marker;
            }
        }
        return null;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LottieComposition:\n");
        for (b.b.a.v.l.e layer : layers) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }

    /**
     * Returns null when no layer has that id.
     */
    public b.b.a.v.l.e getLayer(long id) {
        return layerMap.b(id, null);
    }

    /**
     * The result is truncated to whole milliseconds: frames 0 to 90 at 30 fps gives 3000.
     */
    public float getDuration() {
        return (long) ((getDurationFrames() / frameRate) * 1000);
    }

    /**
     * Measured in frames, not time; divide by frameRate for seconds.
     */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }


}
