// Stand-in for the builder base of a styled-dialog library (obfuscated names kept as the app calls
// them): it creates the dialog fragment with the builder's arguments and shows it.
package b.a.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class a_2<T> {
	protected final Context i;
	protected final FragmentManager j;
	private final Class<? extends b_2> k;
	protected String l = "dialog";

	public a_2(Context context, FragmentManager fragmentManager, Class<? extends b_2> cls) {
		this.i = context;
		this.j = fragmentManager;
		this.k = cls;
	}

	protected abstract a_2 f();

	protected abstract Bundle e();

	protected b_2 h() {
		return (b_2) Fragment.instantiate(i, k.getName(), e());
	}

	public abstract DialogFragment c();
}
