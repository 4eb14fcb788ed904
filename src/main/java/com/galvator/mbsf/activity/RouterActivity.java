/*
 * Always opens MainActivity. When the launching intent's "type" extra is 0 or absent, it also
 * sends a test broadcast and opens MessageListActivity on top, then closes itself.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class RouterActivity extends AppCompatActivity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int type = getIntent().getIntExtra("type", 0);
    startActivity(new Intent(this, MainActivity.class));
    if (type == 0) {
      // 发送测试广播
      Intent intent = new Intent("com.galvator.mbsf.push.receive.TEST_ACTION");
      intent.putExtra("step", 8);
      sendBroadcast(intent);
      // 消息
      startActivity(new Intent(this, MessageListActivity.class));
    }
    // Finishing removes this screen, so it stays out of the back stack.
    finish();
  }
}
