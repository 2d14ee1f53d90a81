/*
 * Shows one cell per custom infrared button. InfraredKeyHelper, queried with the item's key,
 * reports whether that key has been learned; the answer picks a green or gray icon and either the
 * button's own name or the not_define text. A cell that is neither learned nor marked isShow is
 * made INVISIBLE, which keeps its slot in the layout. Every cell shares one click listener, which
 * reads the position from the view tag and passes it with its item to the callback set through
 * setOnCustomButtonClick.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class InfraredCustomAdapter extends JumperBaseAdapter<InfraredCustomLearnEntity> {
    private IInfraredCustomAdapter iInfraredCustom;

    public InfraredCustomAdapter(Context context, List<InfraredCustomLearnEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_infrared_custom, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        ImageView iv_icon = ui.getHolderView(R.id.iv_icon);
        TextView tv_name = ui.getHolderView(R.id.tv_name);

        InfraredCustomLearnEntity learn = getItem(position);

        int icon = (InfraredKeyHelper.INSTANCE.getLearn(learn.getKey()) ? R.mipmap.icon_infrared_custom_btn_green : R
                .mipmap.icon_infrared_custom_btn_gray);

        String name = (InfraredKeyHelper.INSTANCE.getLearn(learn.getKey()) ? learn.getName() : mContext.getString(R
                .string.not_define));

        PicassoHelper.load(icon).into(iv_icon);
        tv_name.setText(name);

        if (!InfraredKeyHelper.INSTANCE.getLearn(learn.getKey()) && !learn.isShow()) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }


        // The position is stored on the view because the shared mClick listener has no other way
        // to know which cell was tapped; it is rewritten on each bind since recycled views change
        // position.
        convertView.setTag(R.id.tag_first, position);
        convertView.setOnClickListener(mClick);
    }

    private View.OnClickListener mClick = v -> {
        int pos  = (int) v.getTag(R.id.tag_first);
        // While no callback is registered, the click is ignored.
        if (iInfraredCustom!= null) {
            iInfraredCustom.onCustomButtonClick(pos, getItem(pos));
        }
    };

    public void setOnCustomButtonClick(IInfraredCustomAdapter iInfraredCustom) {
        this.iInfraredCustom = iInfraredCustom;
    }

    public interface IInfraredCustomAdapter {
        void onCustomButtonClick(int position, InfraredCustomLearnEntity item);
    }

}
