/*
 * Shows each week entity's name in an item_week row. A tap on the row's layout passes that entity,
 * its position and its row view to the listener registered with registIWeekClickListener. If no
 * listener is registered, taps do nothing.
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
import com.ixretix.polyhome.mvp.m.CustomSceneTimeRepeatFragmentModel;

import java.util.List;

public class WeekAdapter extends JumperBaseAdapter<CustomSceneTimeRepeatFragmentModel.WeekEntity> {

    private IWeekClickListener iWeekClickListener;

    public WeekAdapter(Context context, List<CustomSceneTimeRepeatFragmentModel.WeekEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int i) {
        return inflater.inflate(R.layout.item_week,null);
    }

    @Override
    protected void onBindView(int i, View view, ViewGroup viewGroup, UI ui) {
        final CustomSceneTimeRepeatFragmentModel.WeekEntity weekEntity = getItem(i);
        String week = weekEntity.getWeekName();
        RelativeLayout layout_week = ((RelativeLayout) ui.getHolderView(R.id.layout_week));
        TextView tv_week = (TextView) ui.getHolderView(R.id.tv_week);
        tv_week.setText(week);
        // A new Listener is set on every bind, so a recycled row reports the item it now shows and
        // not the one it showed before.
        layout_week.setOnClickListener(new Listener(weekEntity,i,view));
    }

    /**
     * The listener is read at click time, so one registered after binding still receives taps.
     */
    public void registIWeekClickListener(IWeekClickListener iWeekClickListener){
        this.iWeekClickListener = iWeekClickListener;
    }

    public interface IWeekClickListener {
        void onWeekClick(CustomSceneTimeRepeatFragmentModel.WeekEntity weekEntity, int position, View convertView);
    }

    /**
     * Keeps the entity, position and row view captured when the row was bound.
     */
    private class Listener implements View.OnClickListener{

        private View convertView;

        private CustomSceneTimeRepeatFragmentModel.WeekEntity data;

        private int position;

        public Listener(CustomSceneTimeRepeatFragmentModel.WeekEntity data, int i, View view) {
            this.data = data;
            this.position = i;
            this.convertView = view;
        }

        @Override
        public void onClick(View v) {
            // Without a registered listener the tap is ignored.
            if (iWeekClickListener != null){
                iWeekClickListener.onWeekClick(data,position,convertView);
            }
        }
    }
}
