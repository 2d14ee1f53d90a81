/*
 * Binds a discovery card. It loads the cover from Config.sHost joined with the item's cover path,
 * shows the title, and on tap opens content by the item's type. Type "1" sends the url to an
 * external app through an ACTION_VIEW intent. Type "2" passes the content string to
 * WebViewActivity. Any other type does nothing on tap. The Context captured from the item view at
 * construction is used for both launches. A header view field is set and read by callers, but
 * binding never touches it.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DiscoverEntity;
import com.ixretix.polyhome.mvp.v.activity.WebViewActivity;
import com.ixretix.polyhome.widget.PolyLargeImageView;

@DataBean(beanName = "DiscoverBean", data = DiscoverEntity.DataEntity.DiscoveriesEntity.class)
public class DiscoverViewHolder extends BaseRecyclerViewHolder<DiscoverEntity.DataEntity.DiscoveriesEntity> {

    public static final int LAYOUT_ID = R.layout.item_poly_image;

    private View mHeaderView;
    private Context mContext;

    public DiscoverViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void setData(DiscoverEntity.DataEntity.DiscoveriesEntity data) {
        if (data == null) return;
        PolyLargeImageView view = (PolyLargeImageView) getView(R.id.view_poly_image);
        // The cover is joined to the host by plain concatenation, with no separator added.
        view.loadImage(Config.sHost + data.getCover());
        view.setText(data.getTitle());
        view.setOnClickListener(v -> {
            // "1": external link, "2": in-app content
            if ("1".equals(data.getTypes())) {
                startWebBrowser(data.getUrl());
            } else if ("2".equals(data.getTypes())) {
                startInnerWebBrowser(data.getContent());
            }
        });
    }


    /**
     * 打开网页
     * */
    private void startInnerWebBrowser(String content) {
        // WebViewActivity receives the raw content string under the key "key_content", not a URL.
        Bundle bundle = new Bundle();
        bundle.putString("key_content", content);
        // The context is cast to Activity for AcHelper, so this path requires the item view to
        // have been inflated with an Activity context.
        new AcHelper.Builder((Activity) mContext)
                .target(WebViewActivity.class)
                .extra(bundle)
                .start();
    }


    private void startWebBrowser(String url) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            Uri uri = null;
            try {
                // If parsing throws, uri stays null and nothing is launched, with no message.
                uri = Uri.parse(url);
            } catch (Exception e) {
            }

            if (uri != null) {
                // If starting the activity fails, for instance because no installed app handles
                // the link, a toast reports the error instead of the exception propagating.
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(it);
                } catch (Exception e) {
                    ToastUtils.show(mContext.getString(R.string.error_open_browser));
                }
            }
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }
}
