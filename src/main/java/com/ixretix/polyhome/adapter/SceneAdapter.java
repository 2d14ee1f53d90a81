/*
 * Lays out scene tiles in two row types: ordinary scenes, and an extra tile for any scene whose id
 * is "-99". Ordinary tiles take their label, icon and corner marker from the scene's security
 * value, from the static edit flag on SceneFragmentPresenter, and from whether SceneManager
 * reports the scene as processing. The extra tile shows only in edit mode. Layout choice and
 * binding both call getItemViewType, so they agree for each position.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class SceneAdapter extends JumperBaseAdapter<SceneListEntity.DataBean.SenceListBean> {

    private int secuPosition;

    private int noSecuPosition;

    public SceneAdapter(Activity context, List<SceneListEntity.DataBean.SenceListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The id comparison ignores case. Type 1 is the plus tile and type 0 an ordinary scene.
        // getViewTypeCount returns 2 to match these two values, so the list keeps a separate pool
        // of row views for each type.
        return "-99".equalsIgnoreCase(mDataList.get(position).getSenceid()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view = null;
        // There is no default branch, because getItemViewType only yields 0 or 1.
        switch (getItemViewType(position)) {
            case 0:
                view = inflater.inflate(R.layout.item_poly_mode, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_poly_mode_plus, null);
                break;
        }

        return view;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        SceneListEntity.DataBean.SenceListBean entity = getItem(position);
        String security = entity.getSecurity();
        PolyModeView view = (PolyModeView) ui.getHolderView(R.id.view_poly_mode);

        switch (getItemViewType(position)) {
            case 0:
                // An empty or null name shows the no-name scene string instead.
                if (TextUtils.isEmpty(entity.getName())) {
                    view.setText(mContext.getResources().getString(R.string.no_name_scene));
                } else {
                    view.setText(entity.getName());
                }
                if ("no".equals(security)) {
                    view.setIcon(entity.getReSourceId());
                } else if ("secu".equals(security) || "nosecu".equals(security)) {
                    view.setIcon(R.mipmap.icon_lock_scene);
                }
                if (SceneFragmentPresenter.sIsEditMode) {
                    view.setRightTopIcon(R.mipmap.icon_help_2);
                } else {
                    if ("secu".equals(security)) {
                        view.setRightTopIcon(R.mipmap.point_selected);
                    } else if ("nosecu".equals(security)) {
                        view.setRightTopIcon(R.mipmap.point_unselected);
                    } else if ("no".equals(security)) {
                        if (SceneManager.getInstance().isProcessing(entity.getSenceid())) {
                            view.setRightTopIcon(R.mipmap.icon_clock);
                        } else {
                            view.setRightTopIcon(0);
                        }
                    }
                }
                break;
            case 1:
                // The whole row view is hidden or shown. The edit flag is static, so toggling it
                // only takes effect when rows rebind.
                if (!SceneFragmentPresenter.sIsEditMode) {
                    convertView.setVisibility(View.GONE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    public void notifySecu(int position) {
        this.secuPosition = position;
        notifyDataSetChanged();
    }

    public void notifyNoSecu(int position) {
        this.noSecuPosition = position;
        notifyDataSetChanged();
    }
}
