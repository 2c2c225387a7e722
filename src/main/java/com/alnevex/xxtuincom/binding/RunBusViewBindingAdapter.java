package com.alnevex.xxtuincom.binding;

import com.alnevex.xxtuincom.widget.realBus.RealBusView;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

/**
 * Binding adapter of item_realbus: draws one station of the live line from its RouteModel.
 */
public class RunBusViewBindingAdapter {

    /**
     * select comes before the bus items, because RealBusView only takes them while selected.
     */
    public static void bindRouteModel(RealBusView view, RouteModel model) {
        if (model == null) {
            return;
        }
        view.setIndex(model.getIndex());
        view.setName(model.getName());
        view.setPosition(model.getPosition());
        view.setSelect(model.getSelect());
        view.setLineColors(model.getPrevSegmentColor(), model.getNextSegmentColor());
        view.setLeftStationIconDrawable(RouteModel.getBusIconRes(model.getRunBusType(), model.isSelected()));
        view.setLeftPassStationIconDrawable(RouteModel.getBusIconRes(model.getRunBusPassType(), false));
        view.setRunBusCount(model.getRunBusCount());
        view.setRunBusPassCount(model.getRunBusPassCount());
        view.setNearBusItems(model.getStatusTexts(), model.getBusNumbers(), model.getCounts(), model.getCrowdLevels());
        view.setBrtIcoVisible(model.isBrtStation());
        view.setMetroTxt(model.getMetroInfoList());
        view.setRingAlertEnalbe(model.getAlert());
    }
}
