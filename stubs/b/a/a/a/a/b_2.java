// Stand-in for the dialog fragment of a styled-dialog library (obfuscated names kept as the app
// calls them): a support DialogFragment without a title bar whose content a_2 builds from the
// title, message, custom view or list and the buttons it is given.
package b.a.a.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public abstract class b_2 extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	protected abstract a_2 a(a_2 params);

	public static class a_2 {
		private b_2 fragment;
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private View view;
		private int[] viewSpacing;
		private Drawable icon;
		private int iconRes;
		private ListAdapter adapter;
		private int checked = -1;
		private int choiceMode = ListView.CHOICE_MODE_NONE;
		private DialogInterface.OnClickListener itemListener;
		private final CharSequence[] buttonTexts = new CharSequence[3];
		private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

		public a_2(b_2 fragment, Context context, LayoutInflater inflater, ViewGroup container) {
			this.fragment = fragment;
			this.context = context;
		}

		public a_2 a(b_2 fragment, Context context, LayoutInflater inflater, ViewGroup container) {
			this.fragment = fragment;
			this.context = context;
			return this;
		}

		public a_2 a(int titleRes) {
			return a(context.getText(titleRes));
		}

		public a_2 a(CharSequence title) {
			this.title = title;
			return this;
		}

		public a_2 b(int messageRes) {
			return b(context.getText(messageRes));
		}

		public a_2 b(CharSequence message) {
			this.message = message;
			return this;
		}

		private a_2 button(int index, CharSequence text, DialogInterface.OnClickListener listener) {
			buttonTexts[index] = text;
			buttonListeners[index] = listener;
			return this;
		}

		public a_2 a(int textRes, DialogInterface.OnClickListener listener) {
			return button(0, context.getText(textRes), listener);
		}

		public a_2 a(String text, DialogInterface.OnClickListener listener) {
			return button(0, text, listener);
		}

		public a_2 b(int textRes, DialogInterface.OnClickListener listener) {
			return button(1, context.getText(textRes), listener);
		}

		public a_2 b(String text, DialogInterface.OnClickListener listener) {
			return button(1, text, listener);
		}

		public a_2 c(int textRes, DialogInterface.OnClickListener listener) {
			return button(2, context.getText(textRes), listener);
		}

		public a_2 c(String text, DialogInterface.OnClickListener listener) {
			return button(2, text, listener);
		}

		public a_2 a(View view) {
			this.view = view;
			return this;
		}

		public a_2 a(View view, int left, int top, int right, int bottom) {
			this.viewSpacing = new int[]{left, top, right, bottom};
			return a(view);
		}

		public a_2 c(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}

		public a_2 a(Drawable icon) {
			this.icon = icon;
			return this;
		}

		public a_2 a(ListAdapter adapter, int checked, DialogInterface.OnClickListener listener) {
			this.adapter = adapter;
			this.checked = checked;
			this.itemListener = listener;
			return this;
		}

		public a_2 a(String[] items, DialogInterface.OnClickListener listener) {
			return a(Arrays.asList(items), listener);
		}

		public a_2 a(List items, DialogInterface.OnClickListener listener) {
			return a(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items), -1, listener);
		}

		/** A choice list: single choice when the flag is set, else multiple choice. */
		public a_2 a(ListAdapter adapter, int checked, boolean single, DialogInterface.OnClickListener listener) {
			this.choiceMode = single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE;
			return a(adapter, checked, listener);
		}

		public a_2 a(List items, int checked, boolean single, DialogInterface.OnClickListener listener) {
			int layout = single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice;
			return a(new ArrayAdapter<Object>(context, layout, items), checked, single, listener);
		}

		public a_2 a(Object[] items, int checked, boolean single, DialogInterface.OnClickListener listener) {
			return a(Arrays.asList(items), checked, single, listener);
		}

		public a_2 a(String[] items, int checked, boolean single, DialogInterface.OnClickListener listener) {
			return a(Arrays.asList((Object[]) items), checked, single, listener);
		}

		private void click(DialogInterface.OnClickListener listener, int which) {
			if (listener != null) {
				listener.onClick(fragment.getDialog(), which);
			}
			fragment.dismiss();
		}

		/** Builds the content: icon and title, message, custom view or list, then the buttons. */
		public View e() {
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
			root.setPadding(pad, pad, pad, pad);
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextSize(20);
				if (icon != null || iconRes != 0) {
					ImageView iconView = new ImageView(context);
					if (icon != null) {
						iconView.setImageDrawable(icon);
					} else {
						iconView.setImageResource(iconRes);
					}
					root.addView(iconView);
				}
				root.addView(titleView);
			}
			if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				root.addView(messageView);
			}
			if (view != null) {
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				if (viewSpacing != null) {
					view.setPadding(viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
				}
				root.addView(view);
			}
			if (adapter != null) {
				ListView list = new ListView(context);
				list.setAdapter(adapter);
				list.setChoiceMode(choiceMode);
				if (checked >= 0 && choiceMode != ListView.CHOICE_MODE_NONE) {
					list.setItemChecked(checked, true);
				}
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
						click(itemListener, position);
					}
				});
				root.addView(list);
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(android.view.Gravity.END);
			// negative, neutral, positive from left to right
			int[] order = {1, 2, 0};
			int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
			for (final int index : order) {
				if (buttonTexts[index] == null) {
					continue;
				}
				final int w = which[index];
				Button button = new Button(context);
				button.setText(buttonTexts[index]);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						click(buttonListeners[index], w);
					}
				});
				buttons.addView(button);
			}
			if (buttons.getChildCount() > 0) {
				root.addView(buttons);
			}
			return root;
		}
	}
}
