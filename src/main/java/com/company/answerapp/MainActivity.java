/*
 * Runs the app's main screen: five tab fragments switched by a bottom bar, a background music
 * service driven by start intents, and an upgrade dialog built from the stored app config.
 * onCreate binds views first because tab setup uses the bottom bar, then registers on EventBus and
 * for the "com.complete" broadcast; onDestroy undoes both. HomeEvent messages arriving over
 * EventBus switch tabs, start or stop music, or end the session and return to WxLoginAct. The
 * fragments array is shared by tab setup, the tab listener and state saving, and its index equals
 * the bar position.
 */
package com.company.answerapp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ActivityTaskManager;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.activity.WxLoginAct;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.HomeEventss;
import com.company.answerapp.fragment.FragmentFive;
import com.company.answerapp.fragment.FragmentFour;
import com.company.answerapp.fragment.FragmentOne;
import com.company.answerapp.fragment.FragmentThre;
import com.company.answerapp.fragment.FragmentTow;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.FragmentUtils;
import com.company.answerapp.utils.MyBroadCastReceiver;
import com.company.answerapp.utils.PlayingMusicServices;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DialogView.DialogViewListener {

    /**
     * Holds one fragment per bottom bar position, 0 to 4; FragmentUtils.loadMultipleFragment
     * receives the whole array together with the chosen index.
     */
    Fragment[] fragments = new Fragment[5];
    /**
     * Action codes put into the "type" extra of each PlayingMusicServices start intent.
     */
    public static final int PLAY_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int STOP_MUSIC = 3;


    @BindView(R.id.bottom_navigation_bar1)
    BottomBarLayout bottomNavigationBar1;
    @BindView(R.id.aaaa)
    FrameLayout contentFrame;
    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    private MyBroadCastReceiver receiver;


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before chushiHuaFr and setCurrentItem, which both use the bound
        // bottomNavigationBar1.
        ButterKnife.bind(this);
        chushiHuaFr(savedInstanceState);
        // Tab 0 is selected only after chushiHuaFr has filled the fragments array and attached the
        // selection listener.
        bottomNavigationBar1.setCurrentItem(0);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives HomeEvent
        // posts for the activity's whole life.
        EventBus.getDefault().register(this);
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // MyBroadCastReceiver gets only broadcasts with the "com.complete" action; it is
        // unregistered in onDestroy.
        intentFilter.addAction("com.complete");
        registerReceiver(receiver, intentFilter);

        // A stored value of "1" starts the music as soon as the screen opens; any other value
        // leaves it off until an "aa" event arrives.
        if (AppSessionEngine.getDw().equals("1")) {
            playingmusic(PLAY_MUSIC);
        }

        // appBean is set before showUpgradeDialog because onView, the dialog callback, reads the
        // upgrade text, mode and address from it.
        appBean = AppSessionEngine.getAppCofig();
        // Any non-null update mode shows the dialog; the mode's value only decides in onView
        // whether the dialog can be dismissed.
        if (appBean.res.getUpgrade().getUpdatemode() != null) {
            showUpgradeDialog();
        }

        // Status "1" hides bar items 1 and 3, leaving positions 0, 2 and 4 visible; indexes do not
        // shift, so the "guafen" event still selects position 1.
        if (appBean.res.getVersion_review_status().equals("1")) {
            bottomNavigationBar1.getBottomItem(1).setVisibility(View.GONE);
            bottomNavigationBar1.getBottomItem(3).setVisibility(View.GONE);
        }


    }

    /**
     * The action is passed to PlayingMusicServices as the "type" extra: PLAY_MUSIC, PAUSE_MUSIC or
     * STOP_MUSIC.
     */
    private void playingmusic(int type) {
        Intent intent = new Intent(this, PlayingMusicServices.class);
        intent.putExtra("type", type);
        startService(intent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void chushiHuaFr(Bundle savedInstanceState) {
        if (fragments == null) {
            fragments = new Fragment[5];
        }
        // After recreation the fragment manager already holds the old fragments, so they are
        // fetched by the keys onSaveInstanceState wrote instead of creating duplicates; a key that
        // was not saved gives null.
        if (savedInstanceState != null) {
            fragments[0] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_FIRSTTAG");
            fragments[1] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_SECONDTAG");
            fragments[2] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_THIRDTAG");
            fragments[3] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_FOURTAG");
            fragments[4] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_FIVETAG");
        } else {

            fragments[0] = FragmentOne.newInstance();
            fragments[1] = FragmentTow.newInstance();
            fragments[2] = FragmentThre.newInstance();
            fragments[3] = FragmentFour.newInstance();
            fragments[4] = FragmentFive.newInstance();
        }
        bottomNavigationBar1.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Every selection passes the whole array, the new position and main_container to
                // FragmentUtils to load that tab.
                FragmentUtils.loadMultipleFragment(getSupportFragmentManager(), R.id.main_container
                        , currentPosition, fragments);

                // Only the last tab, position 4, gets a light status bar with a set color;
                // positions 0 to 3 get a translucent bar.
                if (currentPosition == 4) {
                    StateAppBar.setStatusBarLightMode(MainActivity.this, R.color.hahah);
                } else {
                    StateAppBar.translucentStatusBar(MainActivity.this, true);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each non-null fragment is stored under the same key chushiHuaFr reads back, so renaming
        // a key on one side loses that tab on restore.
        if (fragments[0] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_FIRSTTAG", fragments[0]);
        }
        if (fragments[1] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_SECONDTAG", fragments[1]);
        }
        if (fragments[2] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_THIRDTAG", fragments[2]);
        }
        if (fragments[3] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_FOURTAG", fragments[3]);
        }
        if (fragments[4] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_FIVETAG", fragments[4]);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Delivered on the main thread, so the branches can change the bar, show toasts and start
     * activities directly; a message matching none of the strings is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeEvent event) {
        if (event.message.equals("share")) {
            bottomNavigationBar1.setCurrentItem(2);
        } else if (event.message.equals("bb")) {
            playingmusic(STOP_MUSIC);
        } else if (event.message.equals("aa")) {
            playingmusic(PLAY_MUSIC);
        } else if (event.message.equals("guafen")) {
            bottomNavigationBar1.setCurrentItem(1);
        } else if (event.message.equals("out")) {
            Toast.makeText(this, "账号已退出请重新登陆", Toast.LENGTH_LONG).show();
            playingmusic(STOP_MUSIC);
            getOutLogin();
        } else if (event.message.equals("haha")) {
            bottomNavigationBar1.setCurrentItem(0);
            // Posted sticky, so a HomeEventss subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new HomeEventss("111"));
        } else if (event.message.equals("outs")) {
            Toast.makeText(this, "账号已退出请重新登陆", Toast.LENGTH_LONG).show();
            playingmusic(STOP_MUSIC);
            AppSessionEngine.setToken("");
            ActivityTaskManager.getInstance().finishAll();
            startActivity(new Intent(getBaseContext(), WxLoginAct.class));
            finish();
        } else if (event.message.equals("zhuxiao")) {
            Toast.makeText(this, "账号注销请重新登陆", Toast.LENGTH_LONG).show();
            playingmusic(STOP_MUSIC);
            AppSessionEngine.setToken("");
            AppSessionEngine.setPri("1");
            ActivityTaskManager.getInstance().finishAll();
            startActivity(new Intent(getBaseContext(), WxLoginAct.class));
            finish();
        }
    }

    /**
     * Number of back presses within the last 2 s; each press adds one and the handler subtracts
     * one per delayed message.
     */
    private int backPressCount = 0;
    Handler handler = new Handler() {
        // Acts on any message without checking what, so every message sent to this handler lowers
        // the count by one.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressCount--;
        }
    };

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-back exit. One press raises backPressCount to 1 and shows the toast, and the
            // count drops back to 0 after 2000 ms. A second press within that time reaches 2 and exits.
            backPressCount++;
            exit();
            // Returning false without calling super keeps the default back handling from closing
            // the activity on the first press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Every press, the leaving one too, is undone 2 s later, so the next start counts from 0.
        handler.sendEmptyMessageDelayed(0, 2000);
        if (backPressCount < 2) {
            Toast.makeText(getApplicationContext(), "在按一次退出", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // On the second press every tracked activity is closed and the music stopped before
            // the default back action finishes this one.
            ActivityTaskManager.getInstance().finishAll();
            playingmusic(STOP_MUSIC);
            super.onBackPressed();
        }
    }


    public void getOutLogin() {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty parameter map to the logout endpoint; the session is cleared only in
        // onComplete, and onError leaves it untouched.
        RequestManager.getInstance().publicPostMap(this, map, "user-center/logout",
                new RequestListener<String>() {
                    @Override
                    public void onComplete(String s) {
                        AppSessionEngine.setToken("");
                        ActivityTaskManager.getInstance().finishAll();
                        startActivity(new Intent(getBaseContext(), WxLoginAct.class));
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载dialog
     */
    private void showUpgradeDialog() {
        // Not cancelable and not closable by an outside touch, so the buttons wired in onView are
        // the only way out; this activity is passed as the listener.
        loading(R.layout.dialog_up, this)
                .setOutsideClose(false)
                .setGravity(Gravity.CENTER)
                .setCancelable(false);
    }

    AppBean appBean;

    @Override
    public void onView(View view) {
        Button ppshipin = view.findViewById(R.id.ppshipin);
        Button ppSuress = view.findViewById(R.id.ppSuress);
        TextView recommend_gvtop = view.findViewById(R.id.recommend_gvtop);
        recommend_gvtop.setText(appBean.res.getUpgrade().getIllustrate());
        // Mode "1" hides the dismiss button, leaving only the upgrade button; any other mode lets
        // ppshipin close the dialog through cancelLoading.
        if (appBean.res.getUpgrade().getUpdatemode().equals("1")) {
            ppshipin.setVisibility(View.GONE);
        } else {
            ppshipin.setVisibility(View.VISIBLE);
            ppshipin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
        }

        ppSuress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upgrade button does not close the dialog; it only opens the config's address
                // in a browser.
                bySearchOpen(MainActivity.this, appBean.res.getUpgrade().getAddress());
            }
        });

    }

    /**
     * 浏览器打开
     */
    public void bySearchOpen(Context mContext, String address) {
        Intent intent = new Intent();
        // Wrapping the VIEW intent in a chooser asks the user to pick an app each time instead of
        // using a saved default.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(address));

        String title = "请选择浏览器";

        Intent chooser = Intent.createChooser(intent, title);
        startActivity(chooser);
    }

    public boolean onKeyDowns(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:// home键
            case KeyEvent.KEYCODE_BACK:// back键
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // these keys are swallowed
                return true;
            // Keys not in the list above fall through to the default onKeyDown handling.
            default:
                return super.onKeyDown(keyCode, event);
        }


    }


}
