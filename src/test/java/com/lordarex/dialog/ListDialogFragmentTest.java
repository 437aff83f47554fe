package com.lordarex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lordarex.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The dialogs the app builds with ListDialogFragment.newBuilder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListDialogFragmentTest {
	final List<String> clicks = new ArrayList<String>();
	FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	DialogInterface.OnClickListener record(final String name) {
		return (dialog, which) -> clicks.add(name + " " + which);
	}

	private Dialog shown(BaseDialogFragment fragment) {
		ShadowLooper.idleMainLooper();
		assertTrue(fragment.getDialog().isShowing());
		return fragment.getDialog();
	}

	@Test
	public void titleMessageAndButtonsCallTheirListeners() {
		ListDialogFragment.ListDialogBuilder builder = ListDialogFragment.newBuilder(activity)
				.setTitle("修改个人信息通知")
				.setMessage("您已更改个人信息，是否保存修改?")
				.setPositiveButton(record("positive"))
				.setNegativeButton(record("negative"));
		Dialog dialog = shown(builder.show());
		View content = dialog.getWindow().getDecorView();
		assertNotNull(Views.withText(content, "修改个人信息通知"));
		assertNotNull(Views.withText(content, "您已更改个人信息，是否保存修改?"));
		Views.withText(content, "取消").performClick();
		assertEquals("negative " + DialogInterface.BUTTON_NEGATIVE, clicks.get(0));
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		dialog = shown(builder.show());
		Views.withText(dialog.getWindow().getDecorView(), "确定").performClick();
		assertEquals("positive " + DialogInterface.BUTTON_POSITIVE, clicks.get(1));
	}

	@Test
	public void itemsAndCustomView() {
		Dialog dialog = shown(ListDialogFragment.newBuilder(activity)
				.setMessage("请选择金额(人民币)")
				.setItems(new String[]{"1.00", "5.00", "10.00"}, record("item"))
				.show());
		ListView list = Views.first(dialog.getWindow().getDecorView(), ListView.class);
		assertEquals(3, list.getCount());
		list.performItemClick(null, 1, 1);
		assertEquals("item 1", clicks.get(0));
		assertEquals("5.00", list.getItemAtPosition(1));
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		Button custom = new Button(activity);
		custom.setText("开通VIP");
		dialog = shown(ListDialogFragment.newBuilder(activity).setView(custom).show());
		assertSame(custom, Views.withText(dialog.getWindow().getDecorView(), "开通VIP"));
	}
}
