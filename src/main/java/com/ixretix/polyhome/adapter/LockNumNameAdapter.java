/*
 * Shows lock opener entries as rows holding a name and an opener number, each with a swipe-out
 * delete button. A delete tap closes the row's swipe menu and posts a LockNumNameAdapterEvent on
 * the shared RxBus. The event carries the row's position and its number text, and a subscriber
 * elsewhere performs the actual removal. The list view passed to the constructor is kept in a
 * field.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LockNumNameQueryEntity;
import com.ixretix.polyhome.entity.event.LockNumNameAdapterEvent;

import java.util.List;

public class LockNumNameAdapter extends JumperBaseAdapter<LockNumNameQueryEntity.DataEntity.ListEntity> {
    private ListView list;


    public LockNumNameAdapter(Context context, List<LockNumNameQueryEntity.DataEntity.ListEntity> mDataList, ListView list) {
        super(context, mDataList);
        this.list = list;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_lock_num_name, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        LockNumNameQueryEntity.DataEntity.ListEntity item = getItem(position);
        TextView name = (TextView) ui.getHolderView(R.id.item_name);
        TextView num = (TextView) ui.getHolderView(R.id.item_num);
        Button btnDelete = (Button) ui.getHolderView(R.id.btnDelete);
        SwipeMenuLayout swip = (SwipeMenuLayout) ui.getHolderView(R.id.swip);
        swip.setIos(false);

        name.setText(item.getName());
        num.setText(item.getOpenernum());
        // The listener is set again on every bind because rows are recycled, so the captured
        // position and number view always belong to the current item.
        btnDelete.setOnClickListener(v -> {
            swip.quickClose();

            // The number is read back from the view and trimmed, so the event carries the
            // displayed opener number without surrounding whitespace.
            RxBus.INSTANCE.send(new LockNumNameAdapterEvent(position, num.getText().toString().trim()));
        });
    }
}
