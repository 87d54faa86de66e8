// Stand-in for the platform's map control (the points marked on it).
package kd.bos.ext.form.control;

import java.util.ArrayList;
import java.util.List;
import kd.bos.ext.form.dto.MapSelectPointOption;
import kd.bos.form.control.Control;

public class MapControl extends Control {
    private final List<MapSelectPointOption> selectedPoints = new ArrayList<>();

    public MapControl(String key) {
        super(key);
    }

    public void selectPoint(MapSelectPointOption option) {
        selectedPoints.add(option);
    }
}
