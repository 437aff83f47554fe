/*
 * Shows a dialog configured through ListDialogBuilder, whose setters pass their values to the
 * shared params object and return the builder for chaining. The fragment also keeps a tag string:
 * the builder's e() puts it in the arguments, onActivityCreated reads it from saved state or
 * arguments, and onSaveInstanceState stores it again so getParams still returns it after the
 * fragment is recreated.
 */
package com.lordarex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannedString;
import android.view.View;
import android.widget.ListAdapter;

import java.util.List;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;

public class ListDialogFragment extends BaseDialogFragment {
    protected static final String TAG_KEY = "arg_tag";
    private String tag;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Saved state wins over arguments, since after recreation the saved tag is the current
        // one.
        if (bundle != null) {
            this.tag = bundle.getString(TAG_KEY);
            return;
        }
        // Without saved state the tag comes from the arguments built by ListDialogBuilder.e();
        // with no arguments either, the tag stays null and getParams returns null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tag = arguments.getString(TAG_KEY);
        }
    }

    public String getParams() {
        return this.tag;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(TAG_KEY, this.tag);
    }

    public static class ListDialogBuilder extends DialogBuilder<ListDialogBuilder> {
        protected ListDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends b_2> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected Bundle e() {
            Bundle bundle = new Bundle();
            bundle.putString(ListDialogFragment.TAG_KEY, this.l);
            return bundle;
        }

        /**
         * d() and f() both return this, letting the generic setters in DialogBuilder return a
         * ListDialogBuilder.
         */
        protected ListDialogBuilder d() {
            return this;
        }

        @Override
        protected b.a.a.a.a.a_2 f() {
            return d();
        }

        public ListDialogBuilder setMessage(int i) {
            this.params.b(i);
            return d();
        }

        public ListDialogBuilder setMessage(CharSequence charSequence) {
            this.params.b(charSequence);
            return d();
        }

        public ListDialogBuilder setPositiveButton(DialogInterface.OnClickListener onClickListener) {
            // Defaults the label to R.string.confirm; setNegativeButton(listener) likewise uses
            // R.string.cancel, while setNeutralButton has no such default.
            return setPositiveButton(R.string.confirm, onClickListener);
        }

        public ListDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.params.a(i, onClickListener);
            return d();
        }

        public ListDialogBuilder setPositiveButton(String str, DialogInterface.OnClickListener onClickListener) {
            this.params.a(str, onClickListener);
            return d();
        }

        public ListDialogBuilder setNegativeButton(DialogInterface.OnClickListener onClickListener) {
            return setNegativeButton(R.string.cancel, onClickListener);
        }

        public ListDialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.params.b(i, onClickListener);
            return d();
        }

        public ListDialogBuilder setNegativeButton(String str, DialogInterface.OnClickListener onClickListener) {
            this.params.b(str, onClickListener);
            return d();
        }

        public ListDialogBuilder setNeutralButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.params.c(i, onClickListener);
            return d();
        }

        public ListDialogBuilder setNeutralButton(String str, DialogInterface.OnClickListener onClickListener) {
            this.params.c(str, onClickListener);
            return d();
        }

        public ListDialogBuilder setView(View view) {
            this.params.a(view);
            return d();
        }

        public ListDialogBuilder setView(View view, int i, int i2, int i3, int i4) {
            this.params.a(view, i, i2, i3, i4);
            return d();
        }

        public ListDialogBuilder setIcon(int i) {
            this.params.c(i);
            return d();
        }

        public ListDialogBuilder setIcon(Drawable drawable) {
            this.params.a(drawable);
            return d();
        }

        public ListDialogBuilder setAdapter(ListAdapter listAdapter, int i, DialogInterface.OnClickListener onClickListener) {
            this.params.a(listAdapter, i, onClickListener);
            return d();
        }

        public ListDialogBuilder setItems(String[] strArr, DialogInterface.OnClickListener onClickListener) {
            this.params.a(strArr, onClickListener);
            return d();
        }

        /**
         * Unlike setSingleChoiceItems and setChoiceItems, this List overload does not reject null.
         */
        public ListDialogBuilder setItems(List list, DialogInterface.OnClickListener onClickListener) {
            this.params.a(list, onClickListener);
            return d();
        }

        public ListDialogBuilder setSingleChoiceItems(List list, int i, DialogInterface.OnClickListener onClickListener) {
            // Only the List overloads throw IllegalStateException on null; the array and adapter
            // overloads pass null on unchecked.
            if (list == null) {
                throw new IllegalStateException();
            }
            // The single-choice setters are the choice setters with the boolean flag fixed to
            // true.
            this.params.a(list, i, true, onClickListener);
            return d();
        }

        public <T> ListDialogBuilder setSingleChoiceItems(T[] tArr, int i, DialogInterface.OnClickListener onClickListener) {
            this.params.a(tArr, i, true, onClickListener);
            return d();
        }

        public ListDialogBuilder setSingleChoiceItems(String[] strArr, int i, DialogInterface.OnClickListener onClickListener) {
            this.params.a(strArr, i, true, onClickListener);
            return d();
        }

        public ListDialogBuilder setSingleChoiceItems(ListAdapter listAdapter, int i, DialogInterface.OnClickListener onClickListener) {
            this.params.a(listAdapter, i, true, onClickListener);
            return d();
        }

        /**
         * The boolean z is passed through unchanged; with true this call matches
         * setSingleChoiceItems.
         */
        public ListDialogBuilder setChoiceItems(List list, int i, boolean z, DialogInterface.OnClickListener onClickListener) {
            if (list == null) {
                throw new IllegalStateException();
            }
            this.params.a(list, i, z, onClickListener);
            return d();
        }

        public <T> ListDialogBuilder setChoiceItems(T[] tArr, int i, boolean z, DialogInterface.OnClickListener onClickListener) {
            this.params.a(tArr, i, z, onClickListener);
            return d();
        }

        public ListDialogBuilder setChoiceItems(String[] strArr, int i, boolean z, DialogInterface.OnClickListener onClickListener) {
            this.params.a(strArr, i, z, onClickListener);
            return d();
        }

        public ListDialogBuilder setChoiceItems(ListAdapter listAdapter, int i, boolean z, DialogInterface.OnClickListener onClickListener) {
            this.params.a(listAdapter, i, z, onClickListener);
            return d();
        }

        /**
         * Turns the resource text into HTML, fills objArr into it with String.format, and parses
         * the result back, so styling in the resource survives the substitution. For a resource
         * with bold around %1$s and the argument 3, the message shows 3 in bold. Arguments are
         * inserted before parsing, so any markup in them is parsed as well.
         */
        public ListDialogBuilder setMessage(int i, Object... objArr) {
            this.params.b(Html.fromHtml(String.format(Html.toHtml(new SpannedString(this.i.getText(i))), objArr)));
            return d();
        }
    }

    /**
     * Both factories build a ListDialogBuilder that targets ListDialogFragment; the activity form
     * takes the activity's support FragmentManager.
     */
    public static ListDialogBuilder newBuilder(Context context, FragmentManager fragmentManager) {
        return new ListDialogBuilder(context, fragmentManager, ListDialogFragment.class);
    }

    public static ListDialogBuilder newBuilder(FragmentActivity fragmentActivity) {
        return new ListDialogBuilder(fragmentActivity, fragmentActivity.getSupportFragmentManager(), ListDialogFragment.class);
    }
}
