/*
 * Base for dialog fragments whose content comes from a DialogBuilder handed in through setBuilder.
 * onCreateView asks the builder for params, lets subclasses adjust them in a(), and returns the
 * view built from the result. Without a builder it creates no view and dismisses itself in
 * onStart.
 */
package com.lordarex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.a.a.a.a.b_2;

public abstract class BaseDialogFragment
        extends b_2 {
    DialogBuilder builder;
    private DialogInterface.OnCancelListener cancelListener;

    public BaseDialogFragment() {
    }

    /**
     * The default hook returns the params untouched; subclasses override it to add buttons or
     * views before the view is built.
     */
    @Override
    protected b_2.a_2 a(b_2.a_2 params) {
        return params;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
        super.onCancel(dialogInterface);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.builder == null) {
            return null;
        }
        return this.a(this.builder.createParams(this, this.getActivity(), layoutInflater, viewGroup)).e();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.builder == null) {
            this.dismiss();
        }
    }

    public void setBuilder(DialogBuilder builder) {
        this.builder = builder;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }
}
