/*
 * Lets the user book an appointment with a branch staff member for the customer profile held by
 * the application, after checking that staff member's existing schedule for a clash. The date and
 * time pickers fill the visible fields and also store appointmentDate and formattedTime, and
 * onResume copies the selected employee from the application into empItem and the staff fields.
 * Next runs saveAppointments, which validates the inputs and starts an asynchronous schedule
 * search. That search's callback may then start the asynchronous save, whose callback shows a
 * dialog that returns to the dashboard. Views are bound in onCreateView, and every later step
 * relies on that binding.
 */
package mibetia.com.loanathome.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.DashboardActivity;
import mibetia.com.loanathome.activity.EmpSearchActivity;
import mibetia.com.loanathome.activity.ScheduleSearchActivity;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.EmpItem;
import mibetia.com.loanathome.model.Request.AppointmentSaveRequest;
import mibetia.com.loanathome.model.Request.ScehduleSearchRequest;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.model.Result.ScheduleSearch.ScheduleSearchOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentFragment extends Fragment {

    @BindView(R.id.staff_name_layout)
    TextInputLayout staffNameLayout;

    @BindView(R.id.et_staff_branch_name)
    EditText etStaffBranchName;

    @BindView(R.id.branch_emp_code_layout)
    TextInputLayout branchEmpCodeLayout;

    @BindView(R.id.et_staff_branch_code)
    EditText etBranchEmpCode;

    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;

    @BindView(R.id.et_appointment_date)
    EditText etAppointmentDate;

    @BindView(R.id.time_layout)
    TextInputLayout timeLayout;

    @BindView(R.id.et_appointment_time)
    EditText etAppointmentTime;

    @BindView(R.id.venue_layout)
    TextInputLayout venueLayout;

    @BindView(R.id.et_venue)
    EditText etVenue;

    @BindView(R.id.remarks_layout)
    TextInputLayout remarksLayout;

    @BindView(R.id.et_remarks)
    EditText etRemarks;

    @BindView(R.id.stf_remarks_layout)
    TextInputLayout stfRemarksLayout;

    @BindView(R.id.et_stf_remarks)
    EditText etStfRemarks;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.branch_emp_search)
    ImageView branchEmpSearch;

    @BindView(R.id.txt_schedule)
    TextView txtSchedule;

    /**
     * Set in onCreateView. onResume reads the selected employee from it, so onCreateView must run
     * first.
     */
    private GlobalApplication globalApplication;
    /**
     * Supplies the mobile number sent with the save request. It is read once, when the view is
     * created.
     */
    private CustomerProfile customerInfoResultSet;

    private static final String TAG = "AppointmentSave";
    /**
     * Replaced on every onResume from the application. It can still be null before that, which the
     * schedule link checks for.
     */
    private EmpItem empItem;
    /**
     * Holds String.valueOf of the picked Date, not the dd/MM/yyyy text. It is used as the "date
     * was picked" flag in validation and in building the saved date, and clearOnClick nulls it.
     */
    String appointmentDate;
    /**
     * Written in two forms: "hh:mm:ss a " by the time picker, then overwritten with the field text
     * by saveAppointments before any network call.
     */
    String formattedTime;

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Binding must happen before the listeners below touch etAppointmentDate and
        // etAppointmentTime.
        unbinder = ButterKnife.bind(this, rootView);

        globalApplication = (GlobalApplication) getActivity().getApplication();
        customerInfoResultSet = globalApplication.getCustomerProfile();

        etAppointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar's date, so after one pick the dialog reopens on the
                // previously chosen day instead of today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // tempCalendar holds the moment the fragment was created, so days before that
                // can't be chosen.
                datePickerDialog.getDatePicker().setMinDate(tempCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        etAppointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time dialog always starts at the current clock time; an earlier pick is not
                // remembered.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The final false argument selects the 12-hour view, matching the "hh:mm a" text
                // written back to the field.
                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        Calendar date = Calendar.getInstance();
                        date.set(Calendar.HOUR_OF_DAY, selectedHour);
                        date.set(Calendar.MINUTE, selectedMinute);
                        date.set(Calendar.AM_PM, date.get(Calendar.AM_PM));
                        // Hour 14, minute 5 shows as "02:05 PM" in the default locale. parsePickedDateTime
                        // parses with the same default locale, so the AM/PM text matches.
                        String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date.getTime());
                        etAppointmentTime.setText(time);
                        // The value written here does not reach the server as is, because
                        // saveAppointments replaces it with the field text before searching.
                        formattedTime = new SimpleDateFormat("hh:mm:ss a ", Locale.getDefault()).format(date.getTime());
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        return rootView;
    }


    /**
     * Captured once when the fragment object is created, and used only as the date picker's
     * minimum.
     */
    Calendar tempCalendar = Calendar.getInstance();
    /**
     * Shared between the picker dialog, which opens on it, and the listener, which updates it
     * before updateLabel formats it.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Only year, month and day are changed, so myCalendar keeps the time of day it was created
     * with.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        }

    };

    /**
     * For 5 March 2024 the field shows "05/03/2024". Locale.US keeps the digits ASCII whatever the
     * device language.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        etAppointmentDate.setText(sdf.format(myCalendar.getTime()));
        // This Date.toString form is not the displayed text. It serves only as the picked marker
        // and as the date used in the save request.
        appointmentDate = String.valueOf(myCalendar.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after every return from a started activity, so a choice made in the employee search
        // shows up here. It also undoes clearOnClick's blanking of the staff fields while the
        // application still holds an employee.
        empItem = globalApplication.getEmpItem();
        // Fields are filled only when a name exists, so a name already in the fields stays if the
        // application's employee has none.
        if (empItem.getEmpName() != null) {
            etStaffBranchName.setText(empItem.getEmpName());
            etBranchEmpCode.setText(empItem.getEmpCode());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views must not be touched; callbacks still pending from the
        // network calls run later.
        unbinder.unbind();
    }

    /**
     * One handler serves all four clickable views and dispatches on the view id.
     */
    @OnClick({R.id.branch_emp_search, R.id.btn_next, R.id.btn_cancel, R.id.txt_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.branch_emp_search:
                Intent branchIntent = new Intent(getContext(), EmpSearchActivity.class);
                startActivity(branchIntent);
                break;
            case R.id.btn_next:
                saveAppointments(getContext());
                break;
            case R.id.btn_cancel:
                clearOnClick();
                break;
            case R.id.txt_schedule:
                // Guards both a missing empItem and an empItem without an id before passing EMP_ID
                // to the schedule screen.
                if (empItem == null || empItem.getEmpId() == null) {
                    Toast.makeText(getContext(), "Please select an employee to search schedules.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ScheduleSearchActivity.class);
                    intent.putExtra("EMP_ID", empItem.getEmpId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reads every field, validates, and only then starts the clash check; nothing is sent if
     * validation fails or the device is offline.
     */
    private void saveAppointments(Context context) {
        if (AccountHelper.isOnline(context)) {

            String branchStaffName = etStaffBranchName.getText().toString();
            // This local shadows the field: the dd/MM/yyyy text goes to the search, while
            // validation below checks the field set by the date picker.
            String appointmentDate = etAppointmentDate.getText().toString();
            // The displayed "hh:mm a" text replaces the value onTimeSet stored. This is the form
            // that is joined to the date and parsed by parsePickedDateTime.
            formattedTime = etAppointmentTime.getText().toString();
            String venue = etVenue.getText().toString();
            String remarks = etRemarks.getText().toString();
            String stfRemarks = etStfRemarks.getText().toString();

            // The && chain stops at the first failure, so only that field shows an error and takes
            // focus. For example, with an empty staff name the date, time and venue are not
            // checked at all.
            if (validateStaffName(branchStaffName) && validateDate(this.appointmentDate) && validateTime(formattedTime) &&
                    validateVenue(venue)) {
                // The employee id comes from empItem, which onResume must have set.
                searchAppointmentForEmployee(context, branchStaffName, appointmentDate, venue, remarks, stfRemarks, empItem.getEmpId(), formattedTime);
            }

        } else {
            AccountHelper.showSnackBar(parentLayout, context);
        }
    }

    /**
     * Two steps: fetch this employee's schedule for the single chosen day (from and to are the
     * same date), then save. Saving is reached from the success branch only when the result set is
     * non-empty and no entry clashes, and from the NoDataFound branch.
     */
    private void searchAppointmentForEmployee(final Context context, String branchStaffName, final String appointmentDate, String venue, String remarks, String stfRemarks, String empId, final String formattedTime) {
        if (AccountHelper.isOnline(context)) {
            // Slot i becomes true when schedule entry i clashes with the chosen time; untouched
            // slots stay false.
            final boolean[] saveAppointmentFlag = new boolean[100];
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            ScehduleSearchRequest empSearchRequest = new ScehduleSearchRequest();
            empSearchRequest.setMethodName(Credentials.SCHEDULE_SEARCH);
            empSearchRequest.setToken(MyPreference.getToken(context));
            // From and to are the same reformatted day, so the search covers only the chosen date.
            empSearchRequest.setDateFrom(AccountHelper.reFormatDateToAPI(appointmentDate));
            empSearchRequest.setDateTo(AccountHelper.reFormatDateToAPI(appointmentDate));
            empSearchRequest.setEmpId(empId);

            // The dialog is shown before enqueueing, and each callback dismisses it.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<ScheduleSearchOutput> call = apiInterface.getScheduleSearch(empSearchRequest);
            call.enqueue(new Callback<ScheduleSearchOutput>() {
                @Override
                public void onResponse(Call<ScheduleSearchOutput> call, Response<ScheduleSearchOutput> response) {
                    try {
                        // The response is processed only while the dialog is still showing, so a
                        // reply arriving after the dialog is gone is ignored.
                        if (loading.isShowing()) {
                            loading.dismiss();
                            ScheduleSearchOutput scheduleSearchOutput = response.body();

                            // Only the first Response entry is read. A null body or an empty list
                            // throws, and the catch below shows the generic alert.
                            String ErrorCode = scheduleSearchOutput.getResponse().get(0).getERRORCODE();
                            String ErrorMessage = scheduleSearchOutput.getResponse().get(0).getERRORMSG();

                            if (ErrorMessage.equals(Credentials.success)) {
                                if (scheduleSearchOutput.getResultSet().size() > 0) {

                                    for (int i = 0; i < scheduleSearchOutput.getResultSet().size(); i++) {

                                        // The server date is parsed as yyyy-MM-dd'T'HH:mm:ss in
                                        // the default time zone, the same zone used for the picked
                                        // time.
                                        Date existingAppointmentDate = parseServerDateTime(scheduleSearchOutput.getResultSet().get(i).getAPPOINTMENTDATE());
                                        // The joined string must match "MM/dd/yyyy hh:mm a".
                                        // Otherwise parsePickedDateTime returns null and compareDateTime
                                        // throws into the catch below, which alerts.
                                        Date selectedDate = parsePickedDateTime(AccountHelper.reFormatDateToAPI(appointmentDate) + " " + formattedTime.trim());
                                        // compareDateTime returns false for a near time, so the
                                        // negation marks a clash. For example, existing 10:00 and
                                        // chosen 10:20 give true here.
                                        saveAppointmentFlag[i] = !compareDateTime(existingAppointmentDate, selectedDate);
                                    }
                                    // Scans the whole array, but only indices written by the loop
                                    // above can be true.
                                    boolean allFalse = true;
                                    for (int j = 0; j < saveAppointmentFlag.length; j++) {
                                        if (saveAppointmentFlag[j]) {
                                            allFalse = false;
                                            break;
                                        }
                                    }
                                    // Any single clash blocks the save; the user only sees a toast
                                    // and may choose another time.
                                    if (!allFalse) {
                                        Toast.makeText(context, "The selected employee had already appointment for the this date and time", Toast.LENGTH_SHORT).show();
                                    } else {
                                        saveAppointmentAPI(context, branchStaffName, appointmentDate, venue, remarks, stfRemarks, empId, formattedTime);
                                    }
                                }

                            } else if (ErrorMessage.equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));

                            } else if (ErrorMessage.equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));

                            } else if (ErrorMessage.equals(Credentials.NoDataFound)) {
                                // No existing appointments, so the new one can be saved directly
                                saveAppointmentAPI(context, branchStaffName, appointmentDate, venue, remarks, stfRemarks, empId, formattedTime);
                            } else if (ErrorCode.equals("505") || ErrorCode.equals("506") || ErrorCode.equals("507")) {
                                // Error codes are checked only when the message matched none of
                                // the known texts above.
                                AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<ScheduleSearchOutput> call, Throwable t) {
                    // Dismissing is wrapped because the dialog's window may already be gone when
                    // the failure arrives.
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only a socket timeout gets an alert; any other failure just closes the
                    // progress dialog.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, getString(R.string.network_error));
                    }

                }
            });

        } else {
            AccountHelper.showSnackBar(parentLayout, context);
        }
    }

    /**
     * Returns null instead of throwing when the text does not match, so callers must handle a null
     * date.
     */
    private Date parseServerDateTime(String date) {
        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date parsedDate = null;
        try {
            // No time zone is set, so the text is read in the device's default zone.
            parsedDate = srcDf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Expects month first and a 12-hour clock with AM/PM, such as "03/05/2024 02:05 PM". A
     * mismatch returns null.
     */
    private Date parsePickedDateTime(String date) {
        SimpleDateFormat srcDf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        Date parsedDate = null;
        try {
            parsedDate = srcDf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    // Returns false when both times fall on the same day within 30 minutes of each other
    private boolean compareDateTime(Date appointmentdate, Date formattedTime) {
        boolean status;
        // Positive when the existing appointment is later than the chosen time. The sign carries
        // through every unit below, because Java division and remainder truncate toward zero.
        long different = appointmentdate.getTime() - formattedTime.getTime();

        // Debug output only; it has no effect on the result.
        System.out.println("startDate : " + appointmentdate);
        System.out.println("endDate : " + formattedTime);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each step peels off one unit and keeps the remainder. A gap of -20 minutes gives 0 days,
        // 0 hours and -20 minutes.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds);

        // Hours must be zero as well as days, so the minute test only applies to gaps under one
        // hour. A gap of 30 minutes 59 seconds truncates to 30 and counts as near, while 31
        // minutes counts as far.
        if (elapsedDays == 0 && elapsedHours == 0) {
            if (elapsedMinutes >= -30 && elapsedMinutes <= 30) {
                status = false;
            } else
                status = true;
        } else
            status = true;

        return status;
    }

    /**
     * Builds and sends the save request; the caller has already checked the schedule for a clash.
     */
    private void saveAppointmentAPI(Context context, String branchStaffName, String appointmentDate, String venue, String remarks, String stfRemarks, String empId, String formattedTime) {
        if (AccountHelper.isOnline(context)) {
            // The save goes through getClientSave, a different client from the search's
            // getClientRetrieval.
            ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);
            AppointmentSaveRequest appointmentSaveRequest = new AppointmentSaveRequest();
            appointmentSaveRequest.setMethodName(Credentials.APPOINTMENT_SAVE);
            appointmentSaveRequest.setToken(MyPreference.getToken(context));
            // These fixed strings, like the rescheduling, status and additional-staff values
            // below, are sent unchanged on every save.
            appointmentSaveRequest.setAppVersion(String.valueOf(1));
            appointmentSaveRequest.setLahRequestId(MyPreference.getLahRequestId(context));
            appointmentSaveRequest.setStfEmpId(empItem.getEmpId());
            // Built from the fields this.appointmentDate and this.formattedTime, not from the
            // parameters of the same names; formattedTime is trimmed so no trailing space reaches
            // the join.
            appointmentSaveRequest.setAppointmentDate(AccountHelper.reFormatDateToAPI(this.appointmentDate) + " " + this.formattedTime.trim());
            appointmentSaveRequest.setVenue(venue);
            appointmentSaveRequest.setRemarks(remarks);
            appointmentSaveRequest.setUserId(MyPreference.getUserId(context));
            appointmentSaveRequest.setIsReshedule("0");
            // customerInfoResultSet was read in onCreateView and is used here without a null
            // check.
            appointmentSaveRequest.setMobileNo(customerInfoResultSet.getMobileNumber());
            appointmentSaveRequest.setNextStatus("5");
            appointmentSaveRequest.setAppomntStfRemarks(stfRemarks);
            appointmentSaveRequest.setWithDrawalReason("");
            appointmentSaveRequest.setAddlStfEmpId("0");

            // A second progress dialog, separate from the search's, which has already been
            // dismissed by this point.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<SaveStatusOutput> call = apiInterface.appointmentSave(appointmentSaveRequest);
            call.enqueue(new Callback<SaveStatusOutput>() {
                @Override
                public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                    try {
                        // Unlike the search callback, the reply is processed even if the dialog is
                        // no longer showing.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        // A null body or an empty Response list throws and ends in the generic
                        // alert in the catch.
                        SaveStatusOutput saveStatusOutput = response.body();
                        String ErrorMSG = saveStatusOutput.getResponse().get(0).getERRORMSG();

                        if (ErrorMSG.equals(Credentials.success)) {
                            // The first Result1 value must be an integer, and greater than zero
                            // means saved. Non-numeric text throws into the catch, which alerts.
                            int appointmentSaveSuccess = Integer.parseInt(saveStatusOutput.getResult1().get(0).getValue());
                            if (appointmentSaveSuccess > 0) {
                                // Uses this fragment's own dialog, whose OK button leaves for the
                                // dashboard, rather than AccountHelper's alert used for the other
                                // outcomes.
                                showCustomAlert(context, getString(R.string.appointment_saved));
                            } else {
                                AccountHelper.showCustomAlert(context, getString(R.string.failed_to_withdraw));
                            }

                        } else if (ErrorMSG.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));

                        } else if (ErrorMSG.equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));

                        } else if (ErrorMSG.equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                        } else if (ErrorMSG.equals(Credentials.FAILED)) {
                            // The FAILED message is shown as an existing-appointment message,
                            // reported by the server at save time.
                            AccountHelper.showCustomAlert(context, getString(R.string.already_have_appointment));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }

                }

                @Override
                public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As with the search, only a timeout produces an alert here.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(parentLayout, context);
        }
    }

    /**
     * Only the exact empty string fails; whitespace alone passes.
     */
    private boolean validateStaffName(String staffName) {
        if (staffName.equals("")) {
            staffNameLayout.setError("Please select a branch staff");
            staffNameLayout.requestFocus();
            return false;
        } else {
            staffNameLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Receives the field set by the date picker, so null means no date was picked since creation
     * or since clearOnClick.
     */
    private boolean validateDate(String date) {
        if (date == null || date.equals("")) {
            dateLayout.setError("Please enter date of Appointment");
            dateLayout.requestFocus();
            return false;
        } else {
            dateLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Receives the time field's text, which onTimeSet fills and clearOnClick blanks.
     */
    private boolean validateTime(String time) {
        if (time.equals("")) {
            timeLayout.setError("Please enter time of Appointment");
            timeLayout.requestFocus();
            return false;
        } else {
            timeLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Venue must be non-empty; remarks and staff remarks are never validated and may be sent
     * empty.
     */
    private boolean validateVenue(String venue) {
        if (venue.equals("")) {
            venueLayout.setError("Please enter venue of Appointment");
            venueLayout.requestFocus();
            return false;
        } else {
            venueLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The visible texts and the picked date are reset. empItem and formattedTime keep their
     * values, and onResume refills the staff fields from the application.
     */
    private void clearOnClick() {
        // setText(null) leaves each field empty, so validation afterwards fails on the staff name
        // first.
        etStaffBranchName.setText(null);
        etBranchEmpCode.setText(null);
        etAppointmentDate.setText(null);
        appointmentDate = null;
        etAppointmentTime.setText(null);
        etVenue.setText(null);
        etRemarks.setText(null);
        etStfRemarks.setText(null);
    }

    /**
     * Shown only after a successful save. Its OK button is the only way out, because the dialog
     * can't be cancelled.
     */
    private void showCustomAlert(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_dialog_box);
        // With cancelling off, Back can't close the dialog, so the dashboard navigation below
        // always happens.
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.success_label));

        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvText.setText(message);

        Button btOk = dialog.findViewById(R.id.btn_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // CLEAR_TOP removes the activities above an existing dashboard. The finish call
                // that follows needs context to be an Activity, as it is when this is reached from
                // the save callback.
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ((Activity) context).finish();
            }
        });
        dialog.show();
    }
}
