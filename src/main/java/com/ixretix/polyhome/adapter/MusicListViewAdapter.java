/*
 * Lists music entries as single-choice rows. Each row shows its name with a one-based number
 * prefix, and the checked entry is drawn in the primary dark color with its check icon visible.
 * The checked flag is stored on the entries themselves. Tapping a row clears every flag, sets the
 * tapped entry, redraws the list and passes the entry and its position to an optional listener.
 * updateChooseItem changes the flags from outside and does not redraw.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.MusicListEntity;

import java.util.List;

public class MusicListViewAdapter extends JumperBaseAdapter<MusicListEntity> {
    private Context context;
    private IBindServerAdapter iBindServerAdapter;

    public void setBindServerListener(IBindServerAdapter iBindServerAdapter) {
        this.iBindServerAdapter = iBindServerAdapter;
    }

    public MusicListViewAdapter(Activity context, List<MusicListEntity> mDataList) {
        super(context, mDataList);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside mDataList get type 0, which is the only type onBindView fills in.
        return position < mDataList.size() ? 0 : 1;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // Inflated with a null root, so the row gets no layout params from a parent.
        return inflater.inflate(R.layout.item_music_list_check, null);
    }

    /**
     * Returns the first checked entry in list order, or null when no entry is checked.
     */
    public MusicListEntity getCheckedEntity() {
        for (MusicListEntity entity : mDataList) {
            if(entity.isCheck()){
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        int viewType = getItemViewType(position);
        final MusicListEntity entity = getItem(position);

        switch (viewType) {
            case 0:
                TextView tv = (TextView) ui.getHolderView(R.id.tv_name);
                tv.setText(entity.getName());

                TextView ivCheckLeft = (TextView) ui.getHolderView(R.id.iv_check_left);
                // Number prefix shown on each row; for example, position 0 shows "1-".
                ivCheckLeft.setText((position + 1) + "-");

                ImageView ivCheck = (ImageView) ui.getHolderView(R.id.iv_check);

                tv.setTextColor(entity.isCheck()?context.getResources().getColor(R.color.colorPrimaryDark):context.getResources().getColor(R.color.color_95a1ad));
                ivCheckLeft.setTextColor(entity.isCheck()?context.getResources().getColor(R.color.colorPrimaryDark):context.getResources().getColor(R.color.color_95a1ad));
                // A checked row shows the icon with VISIBLE. An unchecked row keeps its space with
                // INVISIBLE.
                ivCheck.setVisibility(entity.isCheck() ? View.VISIBLE : View.INVISIBLE);

                // Stores the position on the row under tag_first so the one shared click listener
                // can tell which row was tapped.
                convertView.setTag(R.id.tag_first, position);
                convertView.setOnClickListener(mItemClick);
                break;
        }
    }

    private View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_first);
            MusicListEntity result = null;
            // Clears every entry in one pass and remembers the tapped one, so at most one entry is
            // checked afterwards.
            for (int i = 0; i < mDataList.size(); i++) {
                MusicListEntity entity = mDataList.get(i);
                entity.setIsCheck(false);
                if (i == position) result = entity;
            }
            // result stays null only when the stored position is past the end of the list, and
            // then every entry is left unchecked and the listener is not called.
            if (result != null) {
                result.setIsCheck(true);
            }
            notifyDataSetChanged();
            if (iBindServerAdapter != null && result != null)
                iBindServerAdapter.onItemClick(result, position);
        }
    };

    public interface IBindServerAdapter {
        void onItemClick(MusicListEntity entity, int position);

        void onCreateClick();
    }

    /**
     * Clears the flags on the two neighbours of position, wrapping round the ends, then sets
     * position and clears oldPosition if it differs. With 5 entries, oldPosition 3 and position 0,
     * entries 1 and 4 are cleared, entry 0 is set and entry 3 is cleared. Entries further away
     * keep their flags.
     */
    public void updateChooseItem(int oldPosition, int position) {
        // With only one entry nothing changes, not even the flag at position 0.
        if (mDataList.size() == 1) {
            return;
        }
        if (position == 0) {
            mDataList.get(position + 1).setIsCheck(false);
            mDataList.get(mDataList.size() - 1).setIsCheck(false);
        } else {
            if (position == mDataList.size() - 1) {
                mDataList.get(position - 1).setIsCheck(false);
                mDataList.get(0).setIsCheck(false);
            } else {
                mDataList.get(position + 1).setIsCheck(false);
                mDataList.get(position - 1).setIsCheck(false);
            }
        }
        mDataList.get(position).setIsCheck(true);
        if (oldPosition != position) {
            mDataList.get(oldPosition).setIsCheck(false);
        }
    }
}
