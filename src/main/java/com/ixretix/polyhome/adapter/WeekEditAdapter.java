/*
 * Shows each week entity of the scene-edit repeat model in an item_week row with its name. A tap
 * on the row's layout passes that entity, its position and its row view to the listener registered
 * with registIWeekClickListener. Taps are ignored when no listener is set.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.CustomSceneEditTimeRepeatFragmentModel;

import java.util.List;

public class WeekEditAdapter extends JumperBaseAdapter<CustomSceneEditTimeRepeatFragmentModel.WeekEntity> {

    private IWeekClickListener iWeekClickListener;

    public WeekEditAdapter(Context context, List<CustomSceneEditTimeRepeatFragmentModel.WeekEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int i) {
        return inflater.inflate(R.layout.item_week,null);
    }

    @Override
    protected void onBindView(int i, View view, ViewGroup viewGroup, UI ui) {
        final CustomSceneEditTimeRepeatFragmentModel.WeekEntity weekEntity = getItem(i);
        String week = weekEntity.getWeekName();
        RelativeLayout layout_week = ((RelativeLayout) ui.getHolderView(R.id.layout_week));
        TextView tv_week = (TextView) ui.getHolderView(R.id.tv_week);
        tv_week.setText(week);
        // Set again on every bind so a recycled row reports its current entity and position.
        layout_week.setOnClickListener(new Listener(weekEntity,i,view));
    }

    /**
     * The listener is looked up when a tap happens, so registering it after rows are bound still
     * works.
     */
    public void registIWeekClickListener(IWeekClickListener iWeekClickListener){
        this.iWeekClickListener = iWeekClickListener;
    }

    public interface IWeekClickListener {
        void onWeekClick(CustomSceneEditTimeRepeatFragmentModel.WeekEntity weekEntity, int position, View convertView);
    }

    /**
     * Captures the bind-time entity, position and row view for the callback.
     */
    private class Listener implements View.OnClickListener{

        private View convertView;

        private CustomSceneEditTimeRepeatFragmentModel.WeekEntity data;

        private int position;

        public Listener(CustomSceneEditTimeRepeatFragmentModel.WeekEntity data, int i, View view) {
            this.data = data;
            this.position = i;
            this.convertView = view;
        }

        @Override
        public void onClick(View v) {
            // With no registered listener the tap has no effect.
            if (iWeekClickListener != null){
                iWeekClickListener.onWeekClick(data,position,convertView);
            }
        }
    }
}
