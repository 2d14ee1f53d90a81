/*
 * Lets the user choose whether a night-light trigger fires on open (state "1") or on close (state
 * "0"), and returns that choice through an event. getInstance puts the arguments into a Bundle.
 * initView reads them, labels both options with the title and marks the option given by the
 * previous state. Taps on the two rows update the state and the check images, and the confirm
 * button sends a NightLightEvent on RxBus and navigates back.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerNightLightFragmentPresenter;

@Presenter(CustomSceneEffectTriggerNightLightFragmentPresenter.class)
public class CustomSceneEffectTriggerNightLightFragment extends AppBaseFragment<CustomSceneEffectTriggerNightLightFragmentPresenter> {
	@Bind(R.id.iv_open)
	ImageView ivOpen;
	@Bind(R.id.iv_close)
	ImageView ivClose;
	@Bind(R.id.tv_night_open)
	TextView tvOpen;
	@Bind(R.id.tv_night_close)
	TextView tvClose;

	/**
	 * The choice sent on confirm: "1" means open and "0" means close, matching the visible check
	 * image.
	 */
	private String state;
	private String sn;
	private String way;
	private String title;
	/**
	 * The state passed in by the caller; when it is not empty, it replaces the default choice in
	 * initView.
	 */
	private String oldState;
	private int position;
	private String productName;

	public static CustomSceneEffectTriggerNightLightFragment getInstance(String nativetrigger, String sn, String way,
		                                                                     int position, String title, String productName, String state) {
		CustomSceneEffectTriggerNightLightFragment fragment = new CustomSceneEffectTriggerNightLightFragment();
		Bundle bundle = new Bundle();
		bundle.putString("nativetrigger", nativetrigger);
		bundle.putString("sn", sn);
		bundle.putString("way", way);
		bundle.putInt("position", position);
		bundle.putString("title", title);
		bundle.putString("productName", productName);
		bundle.putString("state", state);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ningtlight, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Defaults to open, in both the state and the images, before the arguments are considered.
		state = "1";
		ivOpen.setVisibility(View.VISIBLE);
		ivClose.setVisibility(View.GONE);
		Bundle bundle = getArguments();
		sn = bundle.getString("sn");
		way = bundle.getString("way");
		position = bundle.getInt("position");
		title = bundle.getString("title");
		oldState = bundle.getString("state");
		productName = bundle.getString("productName");

		// title fills the placeholder in both format strings.
		tvOpen.setText(String.format(getResources().getString(R.string.while_x_open), title));
		tvClose.setText(String.format(getResources().getString(R.string.while_x_close), title));

		// An empty or null previous state keeps the default. Any other value, such as "2", leaves
		// the open image shown but is still copied into state and sent unchanged on confirm.
		if (!TextUtils.isEmpty(oldState)) {
			if ("0".equals(oldState)) {
				ivOpen.setVisibility(View.GONE);
				ivClose.setVisibility(View.VISIBLE);
			} else if ("1".equals(oldState)) {
				ivOpen.setVisibility(View.VISIBLE);
				ivClose.setVisibility(View.GONE);
			}
			state = oldState;
		}

	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	protected boolean onTitleLeftClick() {
		getActivity().onBackPressed();
		return getActivity() != null && !getActivity().isFinishing();
	}

	@OnClick({R.id.layout_open, R.id.layout_close, R.id.btn_sure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_open:
				ivOpen.setVisibility(View.VISIBLE);
				ivClose.setVisibility(View.GONE);
				state = "1";
				break;
			case R.id.layout_close:
				ivOpen.setVisibility(View.GONE);
				ivClose.setVisibility(View.VISIBLE);
				state = "0";
				break;
			case R.id.btn_sure:
				NightLightEvent evet = new NightLightEvent();
				evet.setState(state);
				evet.setPosition(position);
				evet.setSn(sn);
				evet.setWay(way);
				evet.setProductName(productName);
				// The event carries the constant type "nativetrigger", together with the current
				// choice and the identifying values taken from the arguments.
				evet.setType("nativetrigger");
				// The event is sent before navigating back, so it is on the bus before this screen
				// closes.
				RxBus.INSTANCE.send(evet);
				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().onBackPressed();
				}
				break;
			default:
				break;
		}
	}
}
