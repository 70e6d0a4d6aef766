package com.belbetec.rtc.bus.info;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Recommended-apps screen that Back on the home menu opens. Its one row is dispatched by
 * MyDataAdapter to the developer's store page; Back here leaves the app.
 */
public class RecApps extends ActionBarActivity {

	static final String[] NAMES = new String[] {
		"Recommended Apps"
	};

	static final int[] APPICONS = new int[] {
		R.drawable.moreapps_img
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_recommended_apps);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(RecApps.this));
		recyclerView.setAdapter(new MyDataAdapter(RecApps.this, NAMES, APPICONS));
	}
}
