/*
 * Shows shortcut scenes as tiles, plus a trailing add tile in edit mode. An item with empty
 * security counts as the add tile, and setEditMode adds or removes that trailing item in mDataList
 * itself before redrawing. While editing, normal tiles show a delete icon; otherwise they show a
 * clock while SceneManager reports the scene as processing. Taps go to setOnItemClickListener, or
 * to setOnAddClickListener for the add tile.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class ShortcutSceneAdapter extends JumperBaseAdapter<SceneListEntity.DataBean.SenceListBean> {

    private final static int TYPE_NORMAL = 0;
    private final static int TYPE_ADD = 1;
    private ShortcutSceneAdapter.IShortcutScenesAdd iShortcutScenesAdd;

    private IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick;
    private boolean mIsEditMode;

    private View.OnClickListener mClickListener = v -> {
        int position = (int) v.getTag(R.id.tag_second);
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, position, getItem(position));
        }
    };

    public ShortcutSceneAdapter(Context context, List<SceneListEntity.DataBean.SenceListBean> mDataList) {
        super(context, mDataList);
    }

    /**
     * The type comes from the data, not the position: empty or null security marks the add tile.
     */
    @Override
    public int getItemViewType(int position) {
        SceneListEntity.DataBean.SenceListBean data = getItem(position);
        if (TextUtils.isEmpty(data.getSecurity())) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    /**
     * Must cover both values getItemViewType returns, TYPE_NORMAL and TYPE_ADD, because ListView
     * needs every type id to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return getItemViewType(position) == TYPE_NORMAL ?
                inflater.inflate(R.layout.item_poly_item_2, null) :
                inflater.inflate(R.layout.item_poly_item_2_add, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL: {
                PolyModeView polyModeView = (PolyModeView) ui.findById(R.id.view_polymode);
                SceneListEntity.DataBean.SenceListBean data = getItem(position);
                polyModeView.setText(data.getName());
                if (mIsEditMode) {
                    polyModeView.setRightTopIcon(R.mipmap.icon_delete);
                } else {
                    // Outside edit mode the corner shows a clock while the scene id is processing,
                    // and icon 0 otherwise.
                    boolean isProcessing = SceneManager.getInstance().isProcessing(data.getSenceid());
                    if (isProcessing) {
                        polyModeView.setRightTopIcon(R.mipmap.icon_clock);
                    } else {
                        polyModeView.setRightTopIcon(0);
                    }
                }
                convertView.setTag(R.id.tag_second, position);
                convertView.setOnClickListener(mClickListener);
                break;
            }
            case TYPE_ADD: {
                // The add tile stores no position. The listener checks iShortcutScenesAdd at click
                // time, so a listener set after binding still gets the click.
                convertView.setOnClickListener(v -> {
                    if (iShortcutScenesAdd != null)
                        iShortcutScenesAdd.onScenesAddClick(v);
                });
                break;
            }
        }
    }

    public void setOnItemClickListener(IAbsClick<SceneListEntity.DataBean.SenceListBean> listener) {
        this.iAbsClick = listener;
    }

    public void setOnAddClickListener(ShortcutSceneAdapter.IShortcutScenesAdd iShortcutScenesAdd) {
        this.iShortcutScenesAdd = iShortcutScenesAdd;
    }

    /**
     * Removes the last item and puts it back only if its security is non-empty, which drops an
     * earlier placeholder; entering edit mode then appends a new bean. Example: [A, B] becomes [A,
     * B, P] on true, and a later false removes P, giving [A, B], provided P's security is empty. A
     * null or empty list is left as it is, so no add tile appears.
     */
    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (mDataList != null && mDataList.size() != 0) {
            SceneListEntity.DataBean.SenceListBean remove = mDataList.remove(mDataList.size() - 1);
            if (!TextUtils.isEmpty(remove.getSecurity()))
                mDataList.add(remove);
            if (mIsEditMode) {
                mDataList.add(new SceneListEntity.DataBean.SenceListBean());
            }
        }
        notifyDataSetChanged();
    }

    public interface IShortcutScenesAdd {
        void onScenesAddClick(View view);
    }
}
