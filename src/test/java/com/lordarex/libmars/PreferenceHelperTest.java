/*
 * Round-trips an object through PreferenceHelper's annotation-driven save and load. Fields marked
 * PrefField are kept, including one inherited from an unmarked superclass, while the unmarked
 * notKept stays null. The PrefTable name picks the preference file and a field's name attribute
 * sets its key, as the direct read of user_id from the account file shows.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lordarex.libmars.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The annotated fields PreferenceHelper keeps come back as they were saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceHelperTest {

	/**
	 * Has no PrefTable, yet its field is still saved and loaded with Account's fields.
	 */
	static class Base {
		@PreferenceHelper.PrefField
		int coins;
	}

	@PreferenceHelper.PrefTable(name = "account")
	static class Account extends Base {
		@PreferenceHelper.PrefField(name = "user_id")
		Long uid;
		@PreferenceHelper.PrefField
		String token;
		@PreferenceHelper.PrefField
		Date deadline;
		@PreferenceHelper.PrefField
		char gender;
		String notKept;
	}

	@Test
	public void annotatedFieldsRoundTripWithTheirSuperclass() {
		Context context = RuntimeEnvironment.getApplication();
		Account account = new Account();
		// false means no saved data was found; a fresh Robolectric application starts with none.
		assertFalse("nothing saved yet", PreferenceHelper.loadAnnotatedFields(context, account));
		account.coins = 120;
		account.uid = 42L;
		account.token = "t0k";
		// Compared by equals, so the exact milliseconds must survive the round trip.
		account.deadline = new Date(1500000000000L);
		account.gender = 'F';
		account.notKept = "y";
		PreferenceHelper.saveAnnotatedFields(context, account);
		assertEquals(42L, PreferenceHelper.getLongPrefFromFile("account", context, "user_id", 0));

		Account loaded = new Account();
		assertTrue(PreferenceHelper.loadAnnotatedFields(context, loaded));
		assertEquals(120, loaded.coins);
		assertEquals(Long.valueOf(42), loaded.uid);
		assertEquals("t0k", loaded.token);
		assertEquals(account.deadline, loaded.deadline);
		assertEquals('F', loaded.gender);
		assertNull(loaded.notKept);
	}
}
