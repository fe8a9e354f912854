/*
 * Hosts two tab pages in a ViewPager, history at index 0 and settings at index 1. The tab buttons
 * switch pages, and the scan button opens the capture screen. resetToMain brings both fragments
 * back to their stored state.
 */
package com.calvotix.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.MyFragmentPagerAdapter;
import com.calvotix.customer.fragment.HistoryFragment;
import com.calvotix.customer.fragment.SettingsFragment;

import java.util.ArrayList;

/**
 * 主界面：历史和设置两个标签页，以及扫描按钮
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ViewPager pager;
	private HistoryFragment historyFragment;
	private SettingsFragment settingsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		historyFragment = new HistoryFragment();
		settingsFragment = new SettingsFragment();
		// The order of this list fixes the page indices 0 and 1 that onClick and resetToMain rely
		// on.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(historyFragment);
		fragments.add(settingsFragment);
		pager = (ViewPager) findViewById(R.id.main_viewpager);
		pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		findViewById(R.id.main_tab_history).setOnClickListener(this);
		findViewById(R.id.main_tab_settings).setOnClickListener(this);
		findViewById(R.id.main_scan_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_tab_history:
			pager.setCurrentItem(0);
			break;
		case R.id.main_tab_settings:
			pager.setCurrentItem(1);
			break;
		case R.id.main_scan_btn:
			// Opens the scanner on top of this screen, so this screen stays underneath it.
			startActivity(new Intent(this, MipcaActivityCaptureActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 恢复初始状态后回到历史标签页，重新读取历史和手机号
	 */
	public void resetToMain() {
		// Both fragments must already have created their views, because loadHistory and loadPhone
		// use view fields that are set in onCreateView.
		pager.setCurrentItem(0);
		historyFragment.loadHistory();
		settingsFragment.loadPhone();
	}
}
