/*
 * Builds the first page of a cooking event form. It has title and location text fields, a date
 * picker with 100 day labels, and hour and minute pickers, all in Berlin time. getInstance must
 * supply the event before the view is created. onViewCreated wires the listeners, fills the views
 * from the event when it already has an id, and reports validity to the parent
 * CookingEventFormFragment. Text edits and picker changes set the unsaved flag and refresh the
 * next button or the time label. updateData turns the shown date string back into seconds and
 * writes it, with the non-empty text fields, into the event.
 */
package com.pelrivo.library.fragment.form.pages;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrivo.android.library.util.Log;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.server.CookingEvent;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * {@link FormPage} that gets / sets data on CookingEvent object
 */
public class CookingEventFormPage1 extends FormPage {
    public static final String TAG = "CookingEventFormPage1";
    // The zone of the date and time pickers and of the stored timestamps.
    private static final DateTimeZone BERLIN = DateTimeZone.forID("Europe/Berlin");

    /**
     * Created in onViewCreated and null before that, which the picker listener and getSelectedDate
     * both check for.
     */
    private DateTimeViewHolder dateTimeViewHolder = null;
    private EditText et_eventTitle;
    private EditText et_eventLocation;
    /**
     * Labels from getDates: index 0 is today, and index i is i days ahead.
     */
    private String[] dateArray = null;
    /**
     * Last date string shown, ending like ", 18:30 Uhr". It stays empty until a stored event is
     * loaded or a picker changes, and when set it is preferred over the live picker reading for
     * the label and the saved timestamp.
     */
    private String selectedDate = "";
    /**
     * Set at the end of onViewCreated; until then areInputFieldsValidated is false, so text set
     * during the prefill cannot enable the next button.
     */
    boolean initialized = false;
    /**
     * Set only through getInstance, and dereferenced in onViewCreated and updateData, so it must
     * be non-null by then.
     */
    private CookingEvent cookingEvent = null;
    private boolean hasUnsavedData = false;

    /**
     * Stores the event on the new instance rather than in fragment arguments, so only instances
     * made here carry it.
     */
    public static CookingEventFormPage1 getInstance(CookingEvent cookingEvent) {
        CookingEventFormPage1 fragment = new CookingEventFormPage1();
        fragment.cookingEvent = cookingEvent;
        return fragment;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Any edit marks the page dirty. onViewCreated clears the flag again after the setText
        // calls that prefill an existing event. The parent fragment must be a
        // CookingEventFormFragment, or the cast throws.
        @Override
        public void afterTextChanged(Editable editable) {
            hasUnsavedData = true;
            if (areInputFieldsValidated()) {
                ((CookingEventFormFragment) getParentFragment()).setNextEnabled(true);
            } else {
                ((CookingEventFormFragment) getParentFragment()).setNextEnabled(false);
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.cooking_event_form_page_location_time, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated");
        et_eventLocation = (EditText) view.findViewById(R.id.et_location_fragment_cookevent_location_and_time);
        et_eventTitle = (EditText) view.findViewById(R.id.et_title_fragment_cookevent_input);
        et_eventTitle.addTextChangedListener(textWatcher);
        et_eventLocation.addTextChangedListener(textWatcher);

        //UI elements for date time picker
        dateTimeViewHolder = new DateTimeViewHolder();
        dateTimeViewHolder.tv_time = (TextView) view.findViewById(R.id.tv_difficulty_fragment_profile_form_category);
        dateTimeViewHolder.container_pickers = (RelativeLayout) view.findViewById(R.id.container_time_fragment_profile_form_category);
        dateTimeViewHolder.container_pickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Toggles the date picker container. Opening it shows the pickers, marks the arrow
                // selected and hides the soft keyboard; a second click hides it and clears the
                // arrow.
                if (view.findViewById(R.id.container_date_picker_cookevent_location_and_time).getVisibility() == View.GONE) {
                    view.findViewById(R.id.container_date_picker_cookevent_location_and_time).requestFocus();
                    view.findViewById(R.id.container_date_picker_cookevent_location_and_time).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_time_fragment_cookevent_location_and_time_arrow).setSelected(true);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    ((MainActivityBase) getActivity()).hideKeyBoard();
                } else {
                    view.findViewById(R.id.container_date_picker_cookevent_location_and_time).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_time_fragment_cookevent_location_and_time_arrow).setSelected(false);
                }
            }
        });

        //dates for datePicker
        dateArray = getDates();
        dateTimeViewHolder.datePicker = (NumberPicker) view.findViewById(R.id.np_date_fragment_cookevent_location_and_time);
        dateTimeViewHolder.minutePicker = (NumberPicker) view.findViewById(R.id.np_minute_fragment_cookevent_location_and_time);
        dateTimeViewHolder.hourPicker = (NumberPicker) view.findViewById(R.id.np_hour_fragment_cookevent_location_and_time);
        dateTimeViewHolder.datePicker.setMinValue(0);
        // getDates returns 100 labels, so the picker ranges over indices 0 to 99.
        dateTimeViewHolder.datePicker.setMaxValue(dateArray.length - 1);
        dateTimeViewHolder.datePicker.setDisplayedValues(dateArray);

        DateTimeZone timeZone = BERLIN;
        // Without a stored timestamp, the pickers start at the current Berlin hour and minute.
        DateTime now = new DateTime(timeZone);

        dateTimeViewHolder.minutePicker.setMinValue(0);
        dateTimeViewHolder.minutePicker.setMaxValue(59);
        dateTimeViewHolder.minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so minute 5 shows as 05.
                return String.format(Locale.GERMANY, "%02d", value);
            }
        });
        dateTimeViewHolder.minutePicker.setValue(now.getMinuteOfHour());

        dateTimeViewHolder.hourPicker.setMinValue(0);
        dateTimeViewHolder.hourPicker.setMaxValue(23);
        dateTimeViewHolder.hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.GERMANY, "%02d", value);
            }
        });
        dateTimeViewHolder.hourPicker.setValue(now.getHourOfDay());

        setNumberPickerDividerColour(dateTimeViewHolder.datePicker);
        setNumberPickerDividerColour(dateTimeViewHolder.hourPicker);
        setNumberPickerDividerColour(dateTimeViewHolder.minutePicker);

        // The listeners are attached only after the initial values are set.
        dateTimeViewHolder.minutePicker.setOnValueChangedListener(onValueChangeListener);
        dateTimeViewHolder.hourPicker.setOnValueChangedListener(onValueChangeListener);
        dateTimeViewHolder.datePicker.setOnValueChangedListener(onValueChangeListener);

        // An id of 0 marks a new event; any other id means an existing event whose values are
        // copied into the views. The setText calls fire the text watcher, which sets
        // hasUnsavedData, so the flag is cleared again afterwards.
        if (cookingEvent.getEventId() != 0) {
            loadDateTimeViewHolderValues();
            et_eventTitle.setText(cookingEvent.getTitle());
            et_eventLocation.setText(cookingEvent.getLocation());
            hasUnsavedData = false;
        }
        // Shows the stored event's date if one was loaded, otherwise the string built from the
        // current picker positions.
        dateTimeViewHolder.tv_time.setText(StringUtils.isNotEmpty(selectedDate) ? selectedDate : getSelectedDate());

        initialized = true;
        ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    //listener for the date and time pickers (updates time text view as soon as a value gets changed)
    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int i1) {
            // Any change rebuilds selectedDate from all three pickers, replacing a value loaded
            // from the event.
            if (dateTimeViewHolder != null) {
                hasUnsavedData = true;
                selectedDate = getSelectedDate();
                dateTimeViewHolder.tv_time.setText(selectedDate);
            }
        }
    };

    private void loadDateTimeViewHolderValues() {
        // A null timestamp leaves the pickers at the current time and selectedDate empty.
        if (cookingEvent.getTs() != null) {
            // ts is in seconds. It is converted to Berlin time, the zone the pickers use.
            DateTime dateTimeFromTimestamp = new DateTime(cookingEvent.getTs() * 1000, BERLIN);
            // The field gets the full string ending in " Uhr". The local selectedDate declared
            // below shadows it, so the lines after that do not change the field.
            selectedDate = getDateFromTimestamp(cookingEvent.getTs());
            dateTimeViewHolder.hourPicker.setValue(dateTimeFromTimestamp.getHourOfDay());
            dateTimeViewHolder.minutePicker.setValue(dateTimeFromTimestamp.getMinuteOfHour());

            // Same pattern as the getDates labels, so the event's day can be matched against
            // dateArray; the current day maps to "Heute", which is index 0.
            DateTimeFormatter timeFormatDate = DateTimeFormat.forPattern("E dd. MMM").withLocale(Locale.GERMANY);
            String now = timeFormatDate.print(new DateTime(BERLIN));
            String selectedDate = timeFormatDate.print(dateTimeFromTimestamp);
            if (now.equals(selectedDate)) {
                selectedDate = "Heute";
            }
            // If no label matches, as for an event in the past or more than 99 days ahead, the
            // date picker keeps its current value.
            for (int i = 0; i < dateArray.length; i++) {
                if (dateArray[i].equals(selectedDate)) {
                    dateTimeViewHolder.datePicker.setValue(i);
                    break;
                }
            }
        }
    }

    /**
     * Inverse of getDateFromTimestamp: it drops " Uhr" and everything after it, parses the rest as
     * Berlin time and returns whole seconds. Text that does not fit the pattern makes
     * DateTime.parse throw.
     */
    private Long getTimestampFromDate(final String date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("E, dd. MMM YYYY, HH:mm").withLocale(Locale.GERMANY).withZone(BERLIN);
        DateTime dateTime = DateTime.parse(date.split(" Uhr")[0], formatter);
        System.out.println("TimeStamp is " + (dateTime.getMillis() / 1000));
        return dateTime.getMillis() / 1000;
    }

    private String getDateFromTimestamp(long timeStamp) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("E, dd. MMM YYYY, HH:mm").withLocale(Locale.GERMANY).withZone(BERLIN);
        // Prints in Berlin time through the formatter's zone and adds " Uhr". Seconds are dropped,
        // so 18:30:45 becomes "..., 18:30 Uhr" and parses back as 18:30:00.
        return formatter.print(new DateTime(timeStamp * 1000)) + " Uhr";
    }

    /**
     * Builds "weekday, day. month year, HH:mm Uhr" from the three pickers, and returns an empty
     * string before the view holder exists.
     */
    private String getSelectedDate() {
        String result = "";
        if (dateTimeViewHolder != null) {
            //date
            int index = dateTimeViewHolder.datePicker.getValue();
            DateTimeZone tz = BERLIN;
            // Index 0 uses the current date.
            if (dateArray[index].equals("Heute")) {
                DateTime today = new DateTime(tz);
                DateTimeFormatter fmt = DateTimeFormat.forPattern("E, dd. MMM YYYY").withLocale(Locale.GERMANY).withZone(tz);
                result = fmt.print(today);
                //time
                DateTime dt = DateTime.parse(dateTimeViewHolder.hourPicker.getValue() + ":" + dateTimeViewHolder.minutePicker.getValue(), DateTimeFormat.forPattern("HH:mm"));
                DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");
                String datetimeString = timeFormat.print(dt);
                result = result + ", " + datetimeString + " Uhr";
            } else {
                DateTime today = new DateTime(tz);
                DateTimeFormatter fmt = DateTimeFormat.forPattern("E, dd. MMM YYYY").withLocale(Locale.GERMANY).withZone(tz);
                // The labels have no year. The label at index i is i days after today, so the date
                // is taken from the index.
                DateTime dt = today.plusDays(index);
                if (!dt.isAfter(today)) {
                    dt = dt.withYear(today.getYear() + 1);
                }
                result = fmt.print(dt);
                DateTime time = DateTime.parse(dateTimeViewHolder.hourPicker.getValue() + ":" + dateTimeViewHolder.minutePicker.getValue(), DateTimeFormat.forPattern("HH:mm").withLocale(Locale.GERMANY).withZone(tz));
                DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.GERMANY).withZone(tz);
                String datetimeString = timeFormat.print(time);
                result = result + ", " + datetimeString + " Uhr";
            }
            Log.i(TAG, "getSelectedDate: " + dateArray[index] + " --- " + result);
        }
        return result;
    }

    //builds the labels for the date picker: today followed by the next 99 days
    private String[] getDates() {
        // This size fixes the picker range set in onViewCreated.
        String[] dateArray = new String[100];
        DateTimeZone tz = BERLIN;
        // Has no comma and no year, matching the lookup pattern in loadDateTimeViewHolderValues
        // but not the pattern of the stored date string.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("E dd. MMM").withLocale(Locale.GERMANY).withZone(tz);
        DateTime today = new DateTime(tz);
        dateArray[0] = "Heute";
        for (int i = 1; i < 100; i++) {
            dateArray[i] = fmt.print(today.plusDays(i));
        }
        return dateArray;
    }

    //holds the views of the date and time picker
    private static class DateTimeViewHolder {
        RelativeLayout container_pickers;
        TextView tv_time;
        NumberPicker datePicker;
        NumberPicker minutePicker;
        NumberPicker hourPicker;
    }

    //sets the divider of the number picker to transparent
    private void setNumberPickerDividerColour(NumberPicker p) {
        // Reaches NumberPicker's private mSelectionDivider field by reflection and replaces it
        // with a transparent drawable. Any failure is only logged and leaves the divider as it
        // was. The assignment repeats once per child, and a picker with no children is left
        // unchanged.
        final int count = p.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = p.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dividerField.set(p, colorDrawable);
                p.invalidate();
            } catch (NoSuchFieldException e) {
                Log.w("setNumberPickerTxtClr", e.getMessage());
            } catch (IllegalAccessException e) {
                Log.w("setNumberPickerTxtClr", e.getMessage());
            } catch (IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e.getMessage());
            }
        }
    }

    @Override
    public void updateData() {
        // The timestamp is written only when a date string can be built. When selectedDate is set
        // it is used, so a loaded event left untouched keeps its minute-rounded time.
        if (StringUtils.isNotEmpty(getSelectedDate())) {
            cookingEvent.setTs(getTimestampFromDate(StringUtils.isNotEmpty(selectedDate) ? selectedDate : getSelectedDate()));
        }
        // Empty fields do not overwrite the event, so clearing a field keeps the event's previous
        // value.
        if (StringUtils.isNotEmpty(et_eventLocation.getText().toString())) {
            cookingEvent.setLocation(et_eventLocation.getText().toString());
        }
        if (StringUtils.isNotEmpty(et_eventTitle.getText().toString())) {
            cookingEvent.setTitle(et_eventTitle.getText().toString());
        }
    }

    @Override
    public String getMissingInputText() {
        // Adds a hint for each empty field, location first, each ending in a newline, and returns
        // an empty string when both fields are filled.
        String result = "";
        if (StringUtils.isEmpty(et_eventLocation.getText().toString())) {
            result += getString(R.string.fragment_cookevent_hint_host) + "\n";
        }
        if (StringUtils.isEmpty(et_eventTitle.getText().toString())) {
            result += getString(R.string.fragment_cookevent_hint_title) + "\n";
        }
        return result;
    }

    @Override
    public boolean areInputFieldsValidated() {
        // Both text fields must be non-empty and onViewCreated must have finished; the date always
        // has a value, so it is not checked.
        return initialized && StringUtils.isNotEmpty(et_eventLocation.getText().toString())
                && StringUtils.isNotEmpty(et_eventTitle.getText().toString());
    }

    /**
     * True after any edit or picker change since the prefill. The flag is never cleared anywhere
     * else.
     */
    public boolean hasUnsavedData() {
        return hasUnsavedData;
    }
}
