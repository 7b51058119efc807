/*
 * Lets the user pick a from date and a to date with date pickers, then posts a schedule search for
 * the employee id passed in the launching intent and lists the results in a RecyclerView. Both
 * EditText click listeners share one OnDateSetListener, and the fromClick flag, set just before
 * each picker opens, decides which calendar and which date string the chosen day goes to.
 * updateLabel writes the visible dd/MM/yyyy text and also stores Date.toString() text in
 * fromDate/toDate. The search button hides the no-data view and calls callApi, which sends the
 * request only when the device is online and both strings are non-empty.
 */
package mibetia.com.loanathome.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.ScheduleSearchAdapter;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.ScehduleSearchRequest;
import mibetia.com.loanathome.model.Result.ScheduleSearch.ScheduleSearchOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleSearchActivity extends AppCompatActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_appointment_from)
    EditText etAppointmentFrom;
    @BindView(R.id.emp_appointment_from_layout)
    TextInputLayout empAppointmentFromLayout;
    @BindView(R.id.et_appointment_to)
    EditText etAppointmentTo;
    @BindView(R.id.emp_appointment_to_layout)
    TextInputLayout empAppointmentToLayout;
    @BindView(R.id.branch_btn_search)
    Button branchBtnSearch;
    @BindView(R.id.rv_schedule_search)
    RecyclerView rvSchedule;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Both calendars start at the device's current time. The to picker reads its lower bound from
     * fromAppointmentCalendar, so until a from date is picked that bound is the moment this
     * activity was created.
     */
    Calendar fromAppointmentCalendar = Calendar.getInstance();
    Calendar toAppointmentCalendar = Calendar.getInstance();
    /**
     * Set to true by the from field's listener and to false by the to field's listener, each just
     * before its dialog is shown. The shared `date` listener and updateLabel read it to pick the
     * calendar and string to update.
     */
    boolean fromClick = false;
    /**
     * An empty string means no date has been picked yet, which the validate methods test with
     * length() == 0. Once set, these hold Date.toString() text, not the dd/MM/yyyy text shown in
     * the fields.
     */
    String fromDate="",toDate="";
    String empId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_search);
        ButterKnife.bind(this);
        toolBar.setTitle(getString(R.string.label_schedule_search));
        // The intent extra is passed unchanged to setEmpId in callApi.
        empId=getIntent().getStringExtra("EMP_ID");
        // INVISIBLE keeps the layout's space, unlike the GONE used after a successful search.
        noDataLayout.setVisibility(View.INVISIBLE);
        rvSchedule.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSchedule.setLayoutManager(layoutManager);

        etAppointmentFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored system date is parsed as yyyy-MM-dd'T'HH:mm:ss. On a ParseException
                // dateServer stays null, and the from picker opens with no lower bound.
                String serverDate = MyPreference.getSystemDate(ScheduleSearchActivity.this);
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date dateServer = null;
                try {
                    dateServer = formatter.parse(serverDate);
                } catch (ParseException e) { }

                fromClick=true;
                // The dialog opens on the from calendar's current day, which is today until the
                // user picks a date.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(ScheduleSearchActivity.this, date, fromAppointmentCalendar.get(Calendar.YEAR),
                        fromAppointmentCalendar.get(Calendar.MONTH), fromAppointmentCalendar.get(Calendar.DAY_OF_MONTH));
                if (dateServer!= null) {
                    datePickerDialog.getDatePicker().setMinDate(dateServer.getTime());
                }
                datePickerDialog.show();
            }
        });
        etAppointmentTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromClick=false;

                final DatePickerDialog datePickerDialog = new DatePickerDialog(ScheduleSearchActivity.this, date, toAppointmentCalendar.get(Calendar.YEAR),
                        toAppointmentCalendar.get(Calendar.MONTH), toAppointmentCalendar.get(Calendar.DAY_OF_MONTH));

                        // The bound is read each time this dialog opens. For example, a from date
                        // of 10/03/2020 disables earlier days here, while a to date chosen before
                        // the from date changes is left as it was.
                        datePickerDialog.getDatePicker().setMinDate(fromAppointmentCalendar.getTimeInMillis());

                datePickerDialog.show();
            }
        });

    }

    /**
     * Only year, month and day are set, so each calendar keeps the hour, minute and second it had
     * when the activity was created. The Date text stored by updateLabel therefore carries that
     * time of day.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if(fromClick)
            {
                fromAppointmentCalendar.set(Calendar.YEAR, year);
                fromAppointmentCalendar.set(Calendar.MONTH, monthOfYear);
                fromAppointmentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
            else
            {
                toAppointmentCalendar.set(Calendar.YEAR, year);
                toAppointmentCalendar.set(Calendar.MONTH, monthOfYear);
                toAppointmentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }

            updateLabel();
        }

    };

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits and separators the same on every device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if(fromClick)
        {
            etAppointmentFrom.setText(sdf.format(fromAppointmentCalendar.getTime()));
            // Date.toString() gives text such as "Tue Mar 10 14:05:00 GMT 2020". The AccountHelper
            // reformat call in callApi receives this form.
            fromDate=fromAppointmentCalendar.getTime()+"";
        }
        else
        {
            etAppointmentTo.setText(sdf.format(toAppointmentCalendar.getTime()));
            toDate=toAppointmentCalendar.getTime()+"";
        }

    }

    @OnClick(R.id.branch_btn_search)
    public void onViewClicked(View view) {
        // Hides a no-data message left from an earlier search before the new one starts.
        noDataLayout.setVisibility(View.INVISIBLE);
        callApi();
    }

    private void callApi() {
        if(AccountHelper.isOnline(this)) {
            // && short-circuits, so when the from date is empty validateToDate is not run and the
            // to field's error is left unchanged until the from date is filled.
            if(validateFromDate(fromDate)&&validateToDate(toDate)){
                ApiInterface apiService = ApiClient.getClientRetrieval().create(ApiInterface.class);
                ScehduleSearchRequest scheduleSearchRequest = new ScehduleSearchRequest();
                scheduleSearchRequest.setMethodName(Credentials.SCHEDULE_SEARCH);
                scheduleSearchRequest.setToken(MyPreference.getToken(this));
                scheduleSearchRequest.setDateFrom(AccountHelper.reFormatDateRemoveTimeStampToAPI(fromDate));
                scheduleSearchRequest.setDateTo(AccountHelper.reFormatDateRemoveTimeStampToAPI(toDate));
                scheduleSearchRequest.setEmpId(empId);


                // If show() throws, the exception is printed and the request is still sent.
                final CustomProgressDialog loading = new CustomProgressDialog(this, R.drawable.progress_dialogue);

                try {
                    loading.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Call<ScheduleSearchOutput> call = apiService.getScheduleSearch(scheduleSearchRequest);
                // enqueue runs the request in the background, and Retrofit on Android delivers
                // both callbacks on the main thread, so they can touch the views.
                call.enqueue(new Callback<ScheduleSearchOutput>() {
                    @Override
                    public void onResponse(Call<ScheduleSearchOutput> call, Response<ScheduleSearchOutput> response) {
                        try {
                            // The response is handled only while the progress dialog is still
                            // showing. If the dialog was already closed, the result is dropped
                            // with no message.
                            if (loading.isShowing()) {
                                loading.dismiss();

                                // body() is null for a non-2xx response, and an empty response
                                // list makes get(0) throw. Both cases end in the catch below with
                                // the generic alert.
                                ScheduleSearchOutput scheduleSearchOutput = response.body();
                                scheduleSearchOutput.getResponse().get(0).getERRORCODE();


                                // Branches are tried in order against ERRORMSG. The 505/506/507
                                // error codes are checked only when the message matches none of
                                // the Credentials constants. Any exception in this block is caught
                                // and shows the generic alert.
                                if (scheduleSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                                    noDataLayout.setVisibility(View.GONE);
                                    // A new adapter is built from the result set on every
                                    // successful search and replaces the previous one.
                                    ScheduleSearchAdapter adapter = new ScheduleSearchAdapter(scheduleSearchOutput.getResultSet());
                                    rvSchedule.setAdapter(adapter);

                                } else if (scheduleSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                                    AccountHelper.showCustomAlert(ScheduleSearchActivity.this, getString(R.string.unable_to_process));
                                } else if (scheduleSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                                    AccountHelper.showCustomAlert(ScheduleSearchActivity.this, getString(R.string.data_layer_exception));
                                } else if (scheduleSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                                    // The RecyclerView keeps whatever adapter an earlier
                                    // successful search set, and the no-data layout is shown
                                    // alongside it.
                                    noDataLayout.setVisibility(View.VISIBLE);

                                }else if (scheduleSearchOutput.getResponse().get(0).getERRORCODE().equals("505") || scheduleSearchOutput.getResponse().get(0).getERRORCODE().equals("506") || scheduleSearchOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                                    AccountHelper.showCustomTokenAlert(ScheduleSearchActivity.this, getString(R.string.starting_new_session));
                                }
                            }

                        } catch (Exception ex) {
                            AccountHelper.showCustomAlert(ScheduleSearchActivity.this, getString(R.string.unable_to_process));
                        }
                    }

                    @Override
                    public void onFailure(Call<ScheduleSearchOutput> call, Throwable t) {
                        try {

                            if (loading.isShowing()) {
                                loading.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (t instanceof SocketTimeoutException) {

                            AccountHelper.showCustomAlert(ScheduleSearchActivity.this, getString(R.string.network_error));

                        }
                    }
                });
            }
        }else{
            AccountHelper.showSnackBar(rvSchedule,this);
        }
    }

    /**
     * Sets or clears the error on the from layout and focuses it when empty, so a later valid
     * search removes a stale error.
     */
    private boolean validateFromDate(String fromDate) {
        boolean valid = true;
        if (fromDate.length() == 0) {
            empAppointmentFromLayout.requestFocus();
            empAppointmentFromLayout.setError(getString(R.string.from_cannot_empty));
            valid = false;
        }else {
            empAppointmentFromLayout.setError(null);
        }
        return valid;
    }
    /**
     * Mirrors validateFromDate for the to layout.
     */
    private boolean validateToDate(String toDate) {
        boolean valid = true;
        if (toDate.length() == 0) {
            empAppointmentToLayout.requestFocus();
            empAppointmentToLayout.setError(getString(R.string.to_cannot_empty));
            valid = false;
        }else {
            empAppointmentToLayout.setError(null);
        }
        return valid;
    }
    @Override
    public void onBackPressed() {
        // Delegates unchanged to the default back handling.
        super.onBackPressed();
    }


}
