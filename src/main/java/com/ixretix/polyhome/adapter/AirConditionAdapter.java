/*
 * Backs a list of air-conditioner rows by pushing each AirConditionEntity's mode, hint flag and
 * temperature into a PolyAirItemView inflated from R.layout.item_air_condition. One listener
 * instance serves every row. It recovers the row from the position stored in the view's tag and
 * forwards that entity to the IAirCondition registered through setOnAirConditionListener.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.List;

public class AirConditionAdapter extends JumperBaseAdapter<AirConditionEntity> {

    public AirConditionAdapter(Context context, List<AirConditionEntity> dataList) {
        super(context, dataList);
    }

    /**
     * Every row shares this listener. The isShowHint argument is ignored, and a click does nothing
     * until a listener has been registered.
     */
    private PolyAirItemView.IPolyAirItem iAirItem = (view, isShowHint) -> {
        if (this.iAirCondition != null) {
            int pos = (Integer) view.getTag(R.id.tag_first);
            this.iAirCondition.onAirItemClick(getItem(pos), pos);
        }
    };

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_air_condition, null);
    }

    private IAirCondition iAirCondition;

    public void setOnAirConditionListener(IAirCondition iAirCondition) {
        this.iAirCondition = iAirCondition;
    }


    public interface IAirCondition {
        void onAirItemClick(AirConditionEntity entity, int position);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        PolyAirItemView airView = ui.getHolderView(R.id.view_air_item);
        AirConditionEntity data = getItem(position);
        airView.switchMode(data.getMode());
        airView.showHint(data.isShowHint());
        airView.setTemp(data.getTemp());
        // This is rewritten on every bind because recycled views change position, and the shared
        // click handler reads this tag to find its row.
        airView.setTag(R.id.tag_first, position);
        airView.setOnPolyAirItemClickListener(iAirItem);

    }
}
