/*
 * Settings screen that toggles keep-screen-on, night mode and a larger font, saving each in
 * PreferenceStore and showing the state with a slide_open or slide_close image. initView reads the
 * stored values into the switches and applies them. Night-mode and zoom changes then go through
 * recreateUI, which posts Bus_ModeUpdate, starts a new SettingsActivity and finishes this one so
 * the change shows. The version row compares the stored "appversion" with the running version, and
 * sets the "common_app_upgrade" flag that onResume reads for its red dot. Other rows open web
 * pages, login records and cache management, and the title opens a server choice dialog.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.listener.SettingsDialogClickListener;
import app.listener.SettingsTipListener;
import app.listener.SettingsTipOkListener;
import app.listener.SettingsTipOkListener2;
import app.listener.SettingsTipOkListener3;
import app.listener.SettingsFinishClickListener;
import app.util.VersionComparator;
import app.util.FastClickChecker;
import app.util.PreferenceStore;
import app.widget.MultiClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.Bus_ModeUpdate;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.SettingBarView;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {
  @BindView(R.id.keep_light)
  public ImageView keep_light;
  @BindView(R.id.my_settings_version)
  public SettingBarView my_settings_version;
  @BindView(R.id.night_mode)
  public ImageView night_mode;
  @BindView(R.id.iv_zoom_mode)
  public ImageView iv_zoom_mode;

  public static final int DEFAULT_VALUE = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_settings;
  }

  // 初始化控件
  @Override
  public void initView() {
    topBar.setTitle("系统设置");
    topBar.setLeftButton(R.drawable.ic_back, new SettingsFinishClickListener(this));
    String version = MainApplication.versionName;
    my_settings_version.setTitleRight("当前版本v" + version);

    boolean is_night_mode = MainApplication.isNightMode();
    night_mode.setImageResource(is_night_mode ? R.drawable.slide_open : R.drawable.slide_close);
    // sw_keep_light also sets the window flag and writes the value back, so opening the screen
    // reapplies the stored choice.
    sw_keep_light((boolean) PreferenceStore.get(activity, "light", false));
    // recreate is false here, because recreating from initView would start a new screen whose
    // initView recreates again, without end.
    sw_zoom_mode((boolean) PreferenceStore.get(activity, "key_iv_zoom_mode", false), false);

    checkServiceIp();
  }

  // 点击标题切换服务器IP
  private void checkServiceIp() {
    topBar.setTitleListener(new ServerSwitchTitleListener(this));
  }

  @OnClick(R.id.ll_keep_light)
  public void ll_keep_light(View view) {
    // The default is false when nothing is stored yet, so the first tap turns the screen-on flag
    // on.
    boolean light = (boolean) PreferenceStore.get(activity, "light", false);
    sw_keep_light(!light);
  }

  @OnClick(R.id.ll_night_mode)
  public void ll_night_mode(View view) {
    // Ignoring fast repeat taps keeps a double tap from recreating the screen twice.
    if (FastClickChecker.isFastDoubleClick(view)) {
      return;
    }
    try {
      boolean value = MainApplication.isNightMode();
      // 与状态取反，状态改为：true｜false
      night_mode.setImageResource(value ? R.drawable.slide_close : R.drawable.slide_open);
      // The image, the stored key and the delegate mode all take the inverted value !value.
      PreferenceStore.put(activity, "key_late_night_mode", !value);
      AppCompatDelegate
          .setDefaultNightMode(!value ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      recreateUI();
    } catch (Exception e) {
      String message = "深夜模式：" + e;
    }
  }

  private final String getUrl() {
    // baseUrl and the page name are joined with no separator, so baseUrl must supply any trailing
    // slash.
    return String.format("%s%s", com.galvator.mbsf.api.ServerConfig.baseUrl, "copyright.html");
  }

  @OnClick(R.id.my_settings_report)
  public void my_settings_report(View view) {
    startActivity(new Intent(activity, MyWebActivity.class).putExtra("url", getUrl()));
  }

  private final void recreateUI() {
    EventBus.getDefault().post(new Bus_ModeUpdate());
    // The new instance is started before this one finishes, and the zero transition hides the swap
    // so the restyled screen seems to update in place.
    startActivity(new Intent(activity, SettingsActivity.class));
    finish();
    overridePendingTransition(0, 0);
  }

  @OnClick(R.id.my_settings_LoginRecord)
  public void my_settings_LoginRecord(View view) {
    LoginRecordActivity.safeStart(activity);
  }

  @OnClick(R.id.my_settings_cache)
  public void my_settings_cache(View v) {
    startActivity(new Intent(activity, CacheManangeActivity.class));
  }

  @OnClick(R.id.ll_zoom_mode)
  public void ll_zoom_mode(View view) {
    if (FastClickChecker.isFastDoubleClick(view)) {
      return;
    }
    // The stored flag is inverted and recreate is true, so the new font scale takes effect on a
    // fresh screen.
    sw_zoom_mode(!(boolean) PreferenceStore.get(activity, "key_iv_zoom_mode", false), true);
  }

  private void sw_zoom_mode(boolean open, boolean recreate) {
    // An open zoom gives a scale of 1.2; a closed one gives 1.0. Both are passed to
    // setAppFontScale.
    float fontScale = 1.0f;
    if (open) {
      iv_zoom_mode.setImageResource(R.drawable.slide_open);
      PreferenceStore.put(activity, "key_iv_zoom_mode", true);
      fontScale = 1.2f;
    } else {
      iv_zoom_mode.setImageResource(R.drawable.slide_close);
      PreferenceStore.put(activity, "key_iv_zoom_mode", false);
    }
    setAppFontScale(fontScale);
    if (recreate) {
      recreateUI();
    }
  }

  @OnClick(R.id.my_settings_version)
  public void my_settings_version(View view) {
    // Tapping marks the upgrade notice as seen and hides the red dot. onResume re-reads this
    // flag, so the dot stays hidden after returning.
    PreferenceStore.put(activity, "common_app_upgrade", true);
    my_settings_version.setRedDotState(true);

    // 检测更新
    String appversion = (String) PreferenceStore.get(MainApplication.appContext, "appversion", "");
    TipPopView tipPopView;
    // A comparison result of zero or less shows the up-to-date notice; any positive result offers
    // the update.
    if (VersionComparator.compareVersion(appversion, MainApplication.versionName) <= 0) {
      // 当前版本是最新版本
      tipPopView = new TipPopView(activity, "版本更新",
          "『" + getResources().getString(R.string.app_name) + "』已经是最新版本了。", null, "知道了", null,
          SettingsTipOkListener3.instance, SettingsTipOkListener2.instance);
    } else {
      // 当前版本不是最新版本
      String message = "『";
      message += getResources().getString(R.string.app_name) + "』的最新版本为 ";
      // For example, stored "2.1.0" and running "2.0.0" give "…最新版本为 2.1.0，您当前的版本为
      // v2.0.0，是否立即更新？". Only the running version gets a "v" prefix.
      message += PreferenceStore.get(MainApplication.appContext, "appversion", "");
      message += "，您当前的版本为 v" + MainApplication.versionName;
      message += "，是否立即更新？";
      tipPopView = new TipPopView(activity, "版本更新", message, null, "以后再说", "立即更新",
          SettingsTipOkListener.instance, new SettingsTipListener(this));
    }
    // Both kinds of popup are anchored to the top bar.
    tipPopView.showPopupWindow(topBar);
  }

  @OnClick(R.id.my_settings_private)
  public void my_settings_private(View v) {
    startActivity(new Intent(activity, MyWebActivity.class)
        .putExtra("url", com.galvator.mbsf.api.ServerConfig.baseUrl + "privacy.html").putExtra("title", "隐私政策"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // This re-reads the flag set by the version row each time the screen returns. The default is
    // false when it has never been set.
    my_settings_version.setRedDotState((boolean) PreferenceStore.get(activity, "common_app_upgrade", false));
  }

  /**
   * The window flag and the stored preference are changed together, so the screen state and the
   * saved choice stay in step.
   */
  public void sw_keep_light(boolean boo) {
    if (boo) {
      keep_light.setImageResource(R.drawable.slide_open);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      PreferenceStore.put(activity, "light", true);
    } else {
      keep_light.setImageResource(R.drawable.slide_close);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      PreferenceStore.put(activity, "light", false);
    }
  }

  /**
   * The settings title's multi-click listener (SettingsActivity.checkServiceIp): six taps open the
   * server choice dialog.
   */
  public static class ServerSwitchTitleListener extends MultiClickListener {
    public final SettingsActivity outer;

    public ServerSwitchTitleListener(SettingsActivity outer) {
      this.outer = outer;
    }

    @Override
    public void onClickValid(View v) {
      // The outer activity supplies the dialog's context, since this class is static.
      AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
      builder.setTitle("切换服务器IP？");
      String[] items = {"正式服务", "测试服务"};
      // The first item is always preselected, whatever server is in use;
      // SettingsDialogClickListener receives this listener to act on the choice.
      builder.setSingleChoiceItems(items, 0, new SettingsDialogClickListener(this));
      AlertDialog dialog = builder.create();
      // Touching outside does not close the dialog, so the user must act on it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }
}
