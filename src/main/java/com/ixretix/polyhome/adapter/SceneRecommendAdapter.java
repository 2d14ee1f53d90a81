/*
 * Binds each recommended scene to a banner view showing its background, headline and description.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RecommendSceneEntity;
import com.ixretix.polyhome.widget.PolyBannerHintView;

import java.util.List;

public class SceneRecommendAdapter extends JumperBaseAdapter<RecommendSceneEntity> {

    public SceneRecommendAdapter(Activity context, List<RecommendSceneEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_banner_hint, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        RecommendSceneEntity entity = getItem(position);
        PolyBannerHintView polyBannerHintView = (PolyBannerHintView) ui.findById(R.id.view_banner_hint);
        // A resource id of 0 means the background is taken from the entity's URL; any non-zero id
        // is used instead and the URL is ignored.
        if (entity.getResId() ==0)
        {
            polyBannerHintView.setBackground(entity.getUrl());
        }
        else
        {
            polyBannerHintView.setBackground(entity.getResId());
        }

        polyBannerHintView.setPrimaryHint(entity.getPrimaryText());
        polyBannerHintView.setDescription(entity.getDes());
    }

}
