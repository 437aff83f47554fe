/*
 * Base for fluent dialog builders: setters write into a params object created in the constructor,
 * and show() obtains the fragment, gives it this builder and shows it. The fragment calls
 * createParams from onCreateView, so any setting made before the view is built takes effect.
 */
package com.lordarex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;

public abstract class DialogBuilder<T extends DialogBuilder<T>> extends a_2<T> {
    protected b_2.a_2 params;
    private DialogInterface.OnCancelListener cancelListener;

    public b_2.a_2 getParams() {
        return this.params;
    }

    public b_2.a_2 createParams(b_2 fragment, Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        return this.params.a(fragment, context, inflater, viewGroup);
    }

    public DialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends b_2> cls) {
        super(context, fragmentManager, cls);
        this.params = new b_2.a_2(null, context, LayoutInflater.from(context), null);
    }

    public T setTitle(int titleId) {
        this.params.a(titleId);
        // Subclasses return themselves from f(), so the cast gives the concrete builder type for
        // chaining.
        return (T) f();
    }

    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return (T) f();
    }

    public T setTitle(String title) {
        this.params.a(title);
        return (T) f();
    }

    @Override
    public DialogFragment c() {
        return show();
    }

    public BaseDialogFragment show() {
        // The object from h() must be a BaseDialogFragment or the cast throws ClassCastException;
        // the cancel listener is forwarded only when set.
        BaseDialogFragment fragment = (BaseDialogFragment) h();
        fragment.setBuilder((DialogBuilder) f());
        if (this.cancelListener != null) {
            fragment.setOnCancelListener(this.cancelListener);
        }
        // An IllegalStateException from show is swallowed, so the fragment is returned whether or
        // not it was shown.
        try {
            fragment.show(this.j, this.l);
        } catch (IllegalStateException e) {
        }
        return fragment;
    }
}
