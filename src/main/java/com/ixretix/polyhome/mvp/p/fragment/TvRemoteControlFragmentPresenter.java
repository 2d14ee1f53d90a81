/*
 * Drives a TV remote-control screen whose infrared keys are learned by a device and queried over
 * TCP. When the view is ready, it subscribes on the RxBus to learn-result events and to TCP
 * replies, then shows a loading state and asks the model which keys are learned. The query reply
 * marks those keys in InfraredKeyHelper and highlights their registered layouts. A button click
 * maps the layout id to a key number and either opens the learn screen for that key, in learn
 * mode, or sends the key if it is learned. mLastClickLayout links the latest click to the next
 * learn result.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.TvRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.mvp.v.fragment.TvRemoteControlFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

import rx.functions.Action1;

public class TvRemoteControlFragmentPresenter extends
        AppBaseFragmentPresenter<TvRemoteControlFragment> {
    /**
     * Created with this presenter so the model can reach back to it; the device serial used for
     * learning also comes from here.
     */
    private TvRemoteControlFragmentModel mModel = new TvRemoteControlFragmentModel(this);

    /**
     * Learn-mode flag: false at start and flipped only by onLearnClick; it decides what
     * processClick does with a key.
     */
    private boolean mIsLearnModel;

    /**
     * Maps key number to button layout, filled through addLayoutKeyToMap; the query reply uses it
     * to highlight the layouts of learned keys, and keys never registered are not highlighted.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap = new SparseArray<>();

    /**
     * Layout of the most recent click, or one set by setLastLayout. Learn results are shown on it,
     * and while it is null they are ignored.
     */
    private ViewGroup mLastClickLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Any InfraredLearnEvent updates the last clicked layout with the event's success flag,
        // whichever key the event was for.
        addSubscription(RxBus.INSTANCE.asObservable()
                                      .subscribe(new Action1<Object>() {
                                          @Override
                                          public void call(Object o) {
                                              if (o instanceof InfraredLearnEvent) {
                                                  InfraredLearnEvent event = (InfraredLearnEvent) o;
                                                  if (mLastClickLayout != null) {
                                                         getView().updateState(mLastClickLayout, event.isSuccess());
                                                  }
                                              }
                                          }
                                      }));

        // Handles replies to the key query sent below; it subscribes before queryKey runs, so a
        // subscriber is listening when the reply arrives.
        addSubscription(RxBus.INSTANCE.asObservable()
                                      .subscribe(new TcpClientSubscribe() {
                                          @Override
                                          public void onTcpDataReceived(String ip,
                                                                        int port,
                                                                        String response) {

                                              final InfraredKeyEntity entity
                                                      = GsonUtils.fromJson(response,
                                                                           InfraredKeyEntity.class);

                                              // Responses that are unparseable are ignored.
                                              if (entity == null) {
                                                  return;
                                              }

                                              // Only replies to the key query matter; other TCP
                                              // traffic on the bus returns here.
                                              if (!"QueryRemoteKeyCmd".equals(entity.getMethod())) {
                                                  return;
                                              }
                                              // A 'ReciveOK' message returns early, before
                                              // dismissLoading, so the loading state stays until
                                              // the full reply arrives.
                                              if ("ReciveOK".equals(entity.getMsg())) return;

                                              getView().dismissLoading();

                                              // Any code other than "0", including a missing one,
                                              // closes the screen through the title's back action.
                                              if (!"0".equals(entity.getCode())) {
                                                  getView().onTitleLeftClick();
                                                  return;
                                              }

                                              // A missing data block or list leaves the learned
                                              // set as it was; only a present list replaces it.
                                              final InfraredKeyEntity.DataEntity dataEntity = entity.getData();
                                              final List<InfraredKeyEntity.DataEntity.ListEntity> dataList
                                                      = dataEntity == null ? null : dataEntity.getList();

                                              if (dataList != null) {
                                                  // Clearing first makes the reply the full learned
                                                  // set: a key learned before but absent from this
                                                  // list reads as unlearned afterwards, though its
                                                  // layout is not reset here.
                                                  InfraredKeyHelper.INSTANCE.clear();
                                                  for (InfraredKeyEntity.DataEntity.ListEntity result : dataList) {
                                                      if (result == null) {
                                                          continue;
                                                      }
                                                      // Keys arrive as strings, and -1 is the fallback
                                                      // passed to convertToint. For example, "14" marks
                                                      // the OK button's key learned, while an entry that
                                                      // yields -1 is skipped.
                                                      int key = NumberUtil.convertToint(result.getKey(), -1);
                                                      if (key != -1) {
                                                          InfraredKeyHelper.INSTANCE.setLearn(key, true);
                                                          ViewGroup viewGroup = mKeyLayoutMap.get(key);
                                                          if (viewGroup != null) {
                                                              getView().updateState(viewGroup, true);
                                                          }
                                                      }
                                                  }
                                              }
                                          }

                                          @Override
                                          public void onTcpDisconnect(String ip,
                                                                      int port,
                                                                      Throwable e) {
                                              // Losing the connection, or closing it by hand
                                              // below, ends the screen the same way as an error
                                              // reply, so the loading state does not remain.
                                              super.onTcpDisconnect(ip, port, e);
                                              getView().dismissLoading();
                                              getView().onTitleLeftClick();
                                          }

                                          @Override
                                          public void onTcpManualDisconnect(String ip, int port) {
                                              super.onTcpManualDisconnect(ip, port);
                                              getView().dismissLoading();
                                              getView().onTitleLeftClick();
                                          }
                                      }));
        // Loading is dismissed by a full query reply or by a disconnect.
        getView().showLoading();

        mModel.queryKey();
    }

    @OnClick({
            R.id.layout_on_off,
            R.id.layout_mute,
            R.id.layout_channel_up,
            R.id.layout_channel_down,
            R.id.layout_volume_up,
            R.id.layout_volume_down,
            R.id.layout_menu,
            R.id.layout_signal,
            R.id.layout_back,
            R.id.layout_ok,
            R.id.layout_up,
            R.id.layout_down,
            R.id.layout_left,
            R.id.layout_right})
    public void onClick(ViewGroup layout) {
        // Vibration and recording the layout happen for every bound button, before the switch
        // picks a key.
        VibrateUtil.vibrate(40L);
        // Recorded before processClick so that a learn result which follows is shown on this
        // layout.
        mLastClickLayout = layout;
        // Each layout id maps to a fixed key number, e.g. layout_ok gives 14 and layout_left gives
        // 11; processClick checks these same numbers against InfraredKeyHelper.
        switch (layout.getId()) {
            case R.id.layout_on_off:
                processClick(1);
                break;
            case R.id.layout_mute:
                processClick(2);
                break;
            case R.id.layout_menu:
                processClick(3);
                break;
            case R.id.layout_signal:
                processClick(4);
                break;
            case R.id.layout_back:
                processClick(5);
                break;
            case R.id.layout_ok:
                processClick(14);
                break;
            case R.id.layout_up:
                processClick(10);
                break;
            case R.id.layout_down:
                processClick(12);
                break;
            case R.id.layout_left:
                processClick(11);
                break;
            case R.id.layout_right:
                processClick(13);
                break;
            default:
                break;
        }
    }

    /**
     * Takes only the key number, so any caller with a key can use it, not just onClick.
     */
    public void processClick(int key) {
        if (mIsLearnModel) {
            // In learn mode the key is not sent; instead an event asks for a switch to the learn
            // fragment for this key and the model's device serial.
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(key, mModel.getSn())));
        } else {
            // Outside learn mode, only keys marked learned by the last query reply are sent;
            // others just show a hint.
            final boolean isLearn = InfraredKeyHelper.INSTANCE.getLearn(key);
            if (!isLearn) {
                getView().showHint(getView().getString(R.string.error_not_learn));
            } else {
                mModel.sendControl(key);
            }
        }
    }

    /**
     * Registering the same key twice keeps only the later layout.
     */
    public void addLayoutKeyToMap(int key, ViewGroup layout) {
        mKeyLayoutMap.put(key, layout);
    }

    public void onLearnClick() {
        // Each call flips the mode, so the title and hint set below always match the new state.
        mIsLearnModel = !mIsLearnModel;

        String learnRightTitle;
        if (mIsLearnModel) {
            learnRightTitle = getView().getString(R.string.done);
        } else {
            learnRightTitle = getView().getString(R.string.tv_learn);
        }
        getView().setTitleRight(learnRightTitle);

        // Leaving learn mode sets an empty hint, which clears the prompt.
        String hint = "";
        if (mIsLearnModel) {
            hint = getView().getString(R.string.please_click_a_button_for_learn);
        }
        getView().setHint(hint);
    }

    /**
     * Lets the view choose which layout the next learn result updates, without going through
     * onClick.
     */
    public void setLastLayout(ViewGroup layout) {
        mLastClickLayout = layout;
    }

}
