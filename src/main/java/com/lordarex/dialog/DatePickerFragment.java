/*
 * Shows a date picker dialog. DatePickerBuilder collects the initial date, time zone and listener
 * and turns them into fragment arguments in e(); when the view is built, a() inflates the picker,
 * seeds it from those arguments and wires confirm and cancel buttons. ConfirmClickListener then
 * reports the chosen date, and getParams reads it back as a Date.
 */
package com.lordarex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;

public class DatePickerFragment
        extends BaseDialogFragment {
    protected static final String DATE_KEY = "date";
    protected static final String HOUR24_KEY = "24h";
    protected static final String ZONE_KEY = "zone";
    /**
     * Holds the initial date in the argument zone; it is set in a() and reused by getParams, so
     * getParams must not run before the view is created.
     */
    Calendar calendar;
    DatePicker datePicker;

    public DatePickerFragment() {
    }

    public static DatePickerBuilder newBuilder(FragmentActivity fragmentActivity) {
        return DatePickerFragment.newBuilder(fragmentActivity, fragmentActivity.getSupportFragmentManager());
    }

    public static DatePickerBuilder newBuilder(Context context, FragmentManager fragmentManager) {
        return new DatePickerBuilder(context, fragmentManager, DatePickerFragment.class);
    }

    @Override
    protected b_2.a_2 a(b_2.a_2 object) {
        object.a(R.string.confirm, new ConfirmClickListener(this));
        object.b(R.string.cancel, new CancelClickListener(this));

        this.datePicker = (DatePicker) LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_part_datepicker, null);
        object.a(this.datePicker);
        // The builder always fills the zone argument, with GMT as its default, and
        // TimeZone.getTimeZone also yields GMT for an unknown ID; a missing date argument falls
        // back to the current time.
        this.calendar = Calendar.getInstance(TimeZone.getTimeZone(this.getArguments().getString("zone")));
        this.calendar.setTimeInMillis(this.getArguments().getLong("date", System.currentTimeMillis()));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; Calendar and DatePicker
        // both count months from 0.
        this.datePicker.updateDate(this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
        return object;
    }

    /**
     * Copies the picked year, month and day into calendar while keeping the initial time of day
     * and zone, so a start at 14:30 returns the chosen day at 14:30.
     */
    public Date getParams() {
        this.calendar.set(1, this.datePicker.getYear());
        this.calendar.set(2, this.datePicker.getMonth());
        this.calendar.set(5, this.datePicker.getDayOfMonth());
        return this.calendar.getTime();
    }

    public static class DatePickerBuilder
            extends DialogBuilder<DatePickerBuilder> {
        Date date = new Date();
        OnDateSetListener listener;
        private boolean is24Hour = true;
        String zone = null;

        protected DatePickerBuilder(Context context, FragmentManager fragmentManager, Class<? extends b_2> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected b.a.a.a.a.a_2 f() {
            return this.d();
        }

        /**
         * Builds the arguments read in a(): the date as epoch milliseconds, the 24-hour flag, and
         * the zone, with GMT used when none was set.
         */
        @Override
        protected Bundle e() {
            Bundle bundle = new Bundle();
            bundle.putLong(DATE_KEY, this.date.getTime());
            bundle.putBoolean(HOUR24_KEY, this.is24Hour);
            if (this.zone != null) {
                bundle.putString(ZONE_KEY, this.zone);
                return bundle;
            }
            bundle.putString(ZONE_KEY, "GMT");
            return bundle;
        }

        protected DatePickerBuilder d() {
            return this;
        }

        public DatePickerBuilder setDate(Date date) {
            this.date = date;
            return this;
        }

        public DatePickerBuilder set24Hour(boolean is24) {
            this.is24Hour = is24;
            return this;
        }

        public DatePickerBuilder setZone(String zone) {
            this.zone = zone;
            return this;
        }

        public DatePickerBuilder setListener(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public static interface OnDateSetListener {
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

}
