/*
 * Guide screen shown before configuring the air radio. It draws under a transparent or translucent
 * status bar, wires a back icon and a next button, and starts the configuration activity for a
 * result. When that activity returns with a result code equal to the request code, the guide
 * finishes as well, so the user does not come back to it.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;

public class AirRadioGuideActivity extends AppCompatActivity implements View.OnClickListener {

    //request and result code; a matching result finishes this activity
    public static final int CODE_REQUEST_WEIGUO = 5;

    private ImageView backPress;
    private TextView title;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout extends behind a transparent status bar. On KitKat only
        // the translucent-status flag is added, OR'd into the existing flags so the other window
        // flags stay set. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // The layout must be set before initViews, because findViewById returns null until then.
        // initViews must also run before initData and setViewClickListeners, which use the fields
        // it fills.
        setContentView(R.layout.activity_air_radio_guide);
        initViews();
        initData();
        setViewClickListeners();
    }

    private void setViewClickListeners() {
        backPress.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    private void initData() {
        title.setText(getString(R.string.air_radio_guide));
    }

    private void initViews() {
        backPress = (ImageView) findViewById(R.id.iv_left_icon);
        title = (TextView) findViewById(R.id.tv_title);
        next = (Button) findViewById(R.id.btn_next_step);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_next_step:
                new AcHelper.Builder(this)
                        .target(ConfigureAirRadioActivity.class)
                        .requestCode(CODE_REQUEST_WEIGUO)
                        .start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal 5. Any other outcome, such as a cancelled return (result code 0),
        // leaves the guide open.
        if (CODE_REQUEST_WEIGUO == requestCode && CODE_REQUEST_WEIGUO == resultCode) {
            finish();
        }
    }
}
